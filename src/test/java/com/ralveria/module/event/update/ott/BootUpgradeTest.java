/*
 * Plain JUnit check that boot upgrade is offered only when the shared OttInfo holds "true", not
 * for "false".
 */
package com.ralveria.module.event.update.ott;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BootUpgradeTest {

	@Test
	public void bootUpgradeOnlyForTrue() {
		OttUpdate ottUpdate = OttUpdate.getInstance(null);
		OttInfo.getInstance().setBootUpgrade("false");
		assertFalse(ottUpdate.getIfHasBootUpgrade());
		OttInfo.getInstance().setBootUpgrade("true");
		assertTrue(ottUpdate.getIfHasBootUpgrade());
	}
}
