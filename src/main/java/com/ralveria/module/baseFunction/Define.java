/*
 * Groups the module's shared constants: integer result and message codes, string keys for helpers,
 * preferences, update data and server fields, and enums naming image, dialog, toast, tip and
 * detection kinds. It holds no logic. Other code reads these values, so changing a key string, a
 * code or an enum's constant order changes what that code matches or looks up.
 */
package com.ralveria.module.baseFunction;

/**
 * Holds nested constant groups only; each group is reached through the outer name, such as
 * Define.KEY_SHAREDPREF.KEY_LIGHT.
 */
public class Define {
	/**
	 * Three image formats; the constant order fixes each ordinal, so inserting a constant shifts
	 * the ordinals of those after it.
	 */
	public enum TYPE_IMG {
		IMG_GIF, IMG_PNG, IMG_JEPG
	}

	/**
	 * Five value kinds (string, int, boolean, float, long) used to tag shared data entries.
	 */
	public enum TYPE_SHAREDATA {
		TYPE_STRING, TYPE_INT, TYPE_BOOLEAN, TYPE_FLOAT, TYPE_LONG
	}

	/**
	 * The values 0, 1 and 2 equal the ordinals of the matching HTTP_STATE constants below, so
	 * HTTP_STATE.STATE_ERROR.ordinal() is 1, the same as STATE_ERROR.
	 */
	public static final int STATE_SUCCESS = 0;
	public static final int STATE_ERROR = 1;
	public static final int STATE_HOSTERROR = 2;

	public static final int ACTIVITY_FINISH_WAITING = 300;

	/**
	 * Message codes 0x01 through 0x05, all distinct; a new code must take an unused value or it
	 * becomes indistinguishable from an existing one.
	 */
	public static class KEY_MSGINFO {
		public static final int KEY_EXECEVENT = 0x01;
		public static final int KEY_PARSERFINISH = 0x02;
		public static final int KEY_DBEVENT = 0x03;
		public static final int KEY_PAGEFINISH = 0x04;
		public static final int KEY_THREADFINISH = 0x05;
	}

	/**
	 * String keys, one per helper or UI reference; two equal strings would name the same entry, so
	 * a new key needs fresh text.
	 */
	public static class KEY_STATICTYPE {
		/** 数据库帮助类*/
		public static final String KEY_DBHELPER = "key_DBHelper";
		/** 缓存数据库帮助类 */
		public static final String KEY_CACHEDBHELPER = "key_CACHEDBHelper";
		public static final String KEY_DATAMANAGER = "key_DataManagerHelper";
		public static final String KEY_DATAMANAGER_GENERAL = "key_DataManager_General";
		public static final String KEY_NETWORKMANAGER = "key_manager_network";
		public static final String KEY_UPDATEMANAGER = "key_manager_update";
		/** 消息管理 */
		public static final String KEY_MSGMANAGER = "key_manager_message";
		public static final String KEY_HELPER_CRASH = "key_helper_crash";

		/** UI界面 */
		public static final String KEY_UI_HANDLER = "key_Handler";
		public static final String KEY_CONTEXT = "key_context";
		public static final String KEY_ACTIVITY = "key_activity";
		public static final String KEY_HELPER_DIALOG = "key_helper_dialog";

		/** 共享参数 */
		public static final String KEY_SHAREPERFERENCE = "key_sharePerference";
	}

	/**
	 * Wherever these strings name saved entries, they are matched by exact text, so the spellings
	 * here must stay as written, such as "sturation" and "difinition". Otherwise values saved
	 * under the old text are no longer found.
	 */
	public static class KEY_SHAREDPREF {
		
		public static final String KEY_RESERVEINSTALLED = "key_reserveinstalled";

		public static final String KEY_BACKGROUND_LIGHT = "backgroudLight";
		public static final String KEY_LIGHT = "light";
		/** 色度 */
		public static final String KEY_STURATION = "sturation";
		public static final String KEY_DFINITION = "difinition";
		public static final String KEY_COLORTEMPERATURE = "colorTemperature";
		public static final String KEY_RATIO = "ratio";
		/** 默认输入法值 **/
		public static final String KEY_DEFAULTINPUT = "key_defaultinput";
		/** 按键音开关 */
		public static final String KEY_KEYPADTONESWTICH = "key_keypadToneSwitch";

		public static final String KEY_PREFERENCE_SPEEDDETECTIONURL = "key_preference_speedDetectionUrl";
		
		

	}

	/**
	 * Values here carry the key_update_ or key_remind_ prefix, which keeps them apart from the
	 * keys in KEY_SHAREDPREF and KEY_STATICTYPE.
	 */
	public static class KEY_PREFRENCEMANGER {
		// /////////////升级key信息//////////////////////
		/** 最新版本版本号 */
		public static final String KEY_UPDATE_VERSIO_CODE = "key_update_apk_version_code";
		/** 最新版本版本号名称 */
		public static final String KEY_UPDATE_VERSIO_NAME = "key_update_apk_version_name";
		/** 更新说明 */
		public static final String KEY_UPDATE_DESCRIPTION = "key_update_description";
		/** App 下载地址 */
		public static final String KEY_UPDATE_APK_PATH = "key_update_apk_Path";
		/** 镜像下载地址 */
		public static final String KEY_UPDATE_UPGRADE_IMAGE = "key_update_upgrade_Image";
		/** 镜像MD5值 */
		public static final String KEY_UPDATE_UPGRADE_IMGAGE_MD5 = "key_update_upgrade_ImageMd5";
		/** Boot下载地址 */
		public static final String KEY_UPDATE_UPGRADE_BOOT = "key_update_boot_upgrade";

		/** 软件是否更新 */
		public static final String KEY_UPDATE_IS_UPDATED = "key_update_is_updated";
		/** 软件是否有新版本 */
		public static final String KEY_UPDATE_HAS_NEW = "key_update_has_new";

		/** App下载 的 MD5 文件 值 **/
		public static final String KEY_UPDATE_FILE_HASH = "key_update_file_Hash";
		/** update 升级方式 **/
		public static final String KEY_UPDATE_UPDATE_TYPE = "key_update_updateType";
		/** 上次提醒的升级版本**/
		public static final String KEY_REMIND_NO_VERSION = "key_remind_no_version";
		/** 已被上次提醒不在提醒的 版本**/
		public static final String KEY_REMIND_NO_REMIND = "key_remind_no_reminded";



	}

	public static enum KEY_DBDATA {

	}

	/**
	 * Keys for five attributes of a server entry: source, area, speed, status and quality.
	 */
	public static class KEY_SERVER {

		public static final String KEY_SERVER_SRC = "key_server_src";
		public static final String KEY_SERVER_AREA = "key_server_area";
		public static final String KEY_SERVER_SPEED = "key_server_speed";
		public static final String KEY_SERVER_STATUS = "key_server_status";
		public static final String KEY_SERVER_QUALITY = "key_server_quality";
	}

	/**
	 * @desc 默认HTTP请求状态
	 */
	public enum HTTP_STATE {
		/** 请求发送成功 */
		STATE_SUCCESS,
		/** 请求出错 */
		STATE_ERROR,
		/** 服务器错误 */
		STATE_HOSTERROR;
	}

	/**
	 * @desc 弹出框的类型
	 * 
	 */
	public enum TYPE_DIALOG {
		/** 无按钮 */
		TYPE_DIALOG_NOBUTTON,
		/** 1个按钮 */
		TYPE_DIALOG_ONEBUTTON,
		/** 2个按钮 */
		TYPE_DIALOG_TWOBUTTON,
		/** 2个按钮mini */
		TYPE_DIALOG_TWOBUTTON_MINI,
		/** 超时退出 */
		TYPE_DIALOG_TIMEOUTGAME,
		/** 超时 */
		TYPE_DIALOG_TIMEOUT,
		/** 升级对话框 */
		TYPE_DIALOG_UPDATE,
		/** 下载与提示 */
		TYPE_DIALOG_DOWNLOAD,
		/** list */
		TYPE_DIALOG_LIST,
		/** listonebutton */
		TYPE_DIALOG_LIST_ONEBUTTON,
		/** PAGE */
		TYPE_DIALOG_PAGE,
		/** PROGRESS */
		TYPE_DIALOG_PROGRESS,
		/**  LIST HORIZONTAL*/
		TYPE_DIALOG_LIST_HORIZONTAL,
		/**  LIST VERTICAL*/
		TYPE_DIALOG_LIST_VERTICAL,
		/** IMG */
		TYPE_DIALOG_IMG,
		/** GIF */
		TYPE_DIALOG_GIF
	}

	/**
	 * @desc 提示类
	 * 
	 */
	public enum TYPE_TIPS {
		/**
		 * Eight tip kinds, one per key named: back, menu, ok, home and the four directions;
		 * declaration order sets each ordinal.
		 */
		MESSAGE_TIPS_BACK, MESSAGE_TIPS_MENU, MESSAGE_TIPS_OK, MESSAGE_TIPS_HOME, MESSAGE_TIPS_DOWN, MESSAGE_TIPS_LEFT, MESSAGE_TIPS_RIGHT, MESSAGE_TIPS_UP
	}

	/**
	 * @desc 提示框类型
	 * 
	 */
	public enum TYPE_TOAST {
		/** 左上角显示 */
		TYPE_TOAST_LEFT_TOP,
		/** 左下角显示 */
		TYPE_TOAST_LEFT_BOTTOM,
		/** 右上角显示 */
		TYPE_TOAST_RIGHT_TOP,
		/** 右下角显示 */
		TYPE_TOAST_RIGHT_BOTTON,
		/** 顶部居中显示 */
		TYPE_TOAST_CENTER_TOP,
		/** 底部居中显示 */
		TYPE_TOAST_CENTER_BOTTOM,
		/** 中央显示 */
		TYPE_TOAST_CENTER
	}

	/**
	 * @desc 自定义错误消息
	 * 
	 */
	public enum INFO_DETECTION {
		/** 1:API域名不通 2:API域名通 3:服务器不能做流量探测 */
		ERROR_DNS_API,
		/** 1:页面域名不通 2:页面域名通 */
		ERROR_DNS_PAGE,
		/** 1：线路动态域名不通，流量统计无法探测 */
		ERROR_DNS_PLAY,
		/** 1: API服务器 ping 不通 2: API服务器 ping通  */
		ERROR_SERVER_API,
		/** 1: 页面服务器 ping不通 2: 页面服务器 ping通  */
		ERROR_SERVER_PAGE,
		/** 1：线路动态服务器ping不通 2：线路动态服务器ping通*/
		ERROR_SERVER_PLAY
	}

	/**
	 * @desc HTTP FEEDBACK 请求状态
	 */
	public static class FEEDBACK_STATE {
		/**
		 * 请求成功
		 */
		public static int STATE_SUCCESS = 200;
		/**
		 * 服务器超时
		 */
		public static int STATE_OVER_TIME = 300;
		/**
		 * 服务器忙
		 */
		public static int STATE_SERVER_BUSEY = 400;
		/**
		 * 请勿重复请求
		 */
		public static int STATE_REQUEST_REPEAT = 401;
		/**
		 * 已加入文件队列
		 */
		public static int STATE_IN_QUEUE = 402;
		/**
		 * 账号冻结
		 */
		public static int STATE_ACCOUNT_FREEZE = 403;
		/**
		 * 未订购
		 */
		public static int STATE_NOT_ORDERED = 500;
	}

}
