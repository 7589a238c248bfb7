/*
 * Checks the id lookups on Event, NetType and OttUpdateType. A known id gives its constant
 * whichever constant the lookup is called on, for example -200 gives
 * DOWNLOAD_FALSE_MD5_CHECK_FALSE, and an unknown id gives null.
 */
package com.ralveria.module.event;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class IdLookupTest {

	@Test
	public void knownIdsGiveTheirConstantAndUnknownOnesNull() {
		assertSame(Event.Event_Net, Event.Event_Ott.idToEvent(2));
		assertNull(Event.Event_Ott.idToEvent(3));
		assertSame(EventType.NetType.NetType_Off_Line,
				EventType.NetType.NetType_On_Line.idToEventType(1));
		assertNull(EventType.NetType.NetType_On_Line.idToEventType(2));
		assertSame(EventType.OttUpdateType.DOWNLOAD_FALSE_MD5_CHECK_FALSE,
				EventType.OttUpdateType.DOWNLOAD_FALSE.idToEventType(-200));
		assertNull(EventType.OttUpdateType.DOWNLOAD_FALSE.idToEventType(0));
	}
}
