/*
 * Two event kinds with fixed numeric IDs; idToEvent maps an ID back to its constant, or to null
 * when none matches.
 */
package com.ralveria.module.event;

public enum Event {
	Event_Ott(1), Event_Net(2);
	private int id;

	private Event(int id) {
		this.id = id;
	}

	public int getEventId() {
		return this.id;
	}

	public Event idToEvent(int id) {
		for (Event event : Event.values()) {
			if (event.getEventId() == id)
				return event;
		}
		return null;
	}
}
