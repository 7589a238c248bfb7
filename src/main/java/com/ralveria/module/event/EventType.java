/*
 * Defines event subtypes that carry an integer ID, implemented by two enums: network
 * online/offline states and update download outcomes. Each enum's idToEventType scans only its own
 * values and returns null when none matches, so a lookup never crosses enums.
 */
package com.ralveria.module.event;

/**
 * 事件 类型 根据 事件 定义
 * 
 */
public interface EventType {

	public int getTypeId();

	public EventType idToEventType(int id);

	/**
	 * 网络 事件回调 key
	 * 
	 */
	public enum NetType implements EventType {

		/**
		 * ID 1 is also used by OttUpdateType.DOWNLOADED_SUCCESS_NORMAL, so a lookup must go
		 * through the enum that matches the Event.
		 */
		NetType_On_Line(0), NetType_Off_Line(1);

		private int typeId;

		private NetType(int id) {
			this.typeId = id;
		}

		public int getTypeId() {
			return this.typeId;
		}

		public EventType idToEventType(int id) {
			for (NetType netType : NetType.values()) {
				if (netType.getTypeId() == id) {
					return netType;
				}
			}
			return null;
		}

	}

	/**
	 * OttUpdate回调 key
	 * 
	 */
	public enum OttUpdateType implements EventType {

		/**
		 * 升级包下载完成，普通回调,弹出升级框
		 */
		DOWNLOADED_SUCCESS_NORMAL(1),
		/**
		 * 升级包下载完成，强制回调，由外部UI控制流程 需要用户手动触发 OttUpdate.install()
		 * 代码进行安装
		 */
		DOWNLOADED_SUCCESS_FORCE_INSDTALL(2),
		/**
		 * 升级包下载完成，不再提醒回调
		 */
		DOWNLOADED_SUCCESS_NO_MORE_REMIND(3),
		/**
		 * 升级包下载失败的 错误码
		 * 
		 * 下载失败，updateinfo中 下载 url错误回调
		 */
		DOWNLOAD_FALSE_URL_ERR(-100),
		/**
		 * 下载失败，APK包 MD5 值校验错误
		 */
		DOWNLOAD_FALSE_MD5_CHECK_FALSE(-200),
		/**
		 * 下载失败，其他类型 错误
		 */
		DOWNLOAD_FALSE(-1);

		private int typeId;

		private OttUpdateType(int id) {
			this.typeId = id;
		}

		public int getTypeId() {
			return this.typeId;
		}

		/**
		 * Any constant can serve as the receiver because the whole enum is searched; for example,
		 * DOWNLOAD_FALSE.idToEventType(-200) returns DOWNLOAD_FALSE_MD5_CHECK_FALSE.
		 */
		public EventType idToEventType(int id) {
			for (OttUpdateType type : OttUpdateType.values()) {
				if (type.getTypeId() == id) {
					return type;
				}
			}
			return null;
		}

	}
}
