/*
 * Wraps the OttUpdate instance to drive update checks, downloads and installation, and turns its
 * update callbacks into a prompt dialog. The constructor registers mEventCallback with OttUpdate.
 * A DOWNLOADED_SUCCESS_NORMAL or DOWNLOADED_SUCCESS_FORCE_INSDTALL event then schedules a
 * two-button dialog 3 seconds later. The dialog's key listener either installs, or records an
 * ignore or later remind type and hides the dialog. Retries are posted on the shared handler after
 * a 1.5 second delay.
 */
package com.ralveria.module.event.update;

import android.content.Context;

import com.ralveria.module.baseFunction.StaticFunction;
import com.ralveria.module.event.Event;
import com.ralveria.module.event.EventCallback;
import com.ralveria.module.event.EventType;
import com.ralveria.module.event.update.ott.OttInfo;
import com.ralveria.module.event.update.ott.OttUpdate;
import com.ralveria.module.event.update.ott.RemindType;
import com.ralveria.module.utils.LogHelper;
import com.ralveria.widget.dialog.callback.DialogKeyListener;

public class AppUpdate {
	private String TAG = "xlh*AppUpdate";
	private OttUpdate mOttUpdate;
	private DialogKeyListener keyClickListener = new DialogKeyListener() {

		@Override
		public void operation() {
			// 安装更新按钮
			install();
		}

		@Override
		public void cancle() {
			// cancle records TYPE_REMIND_IGNORE while backDismiss records TYPE_REMIND_LATER; both
			// then hide the dialog.
			setRemindType(RemindType.TYPE_REMIND_IGNORE);
			StaticFunction.getDialogHelper().hideDialog();
		}

		@Override
		public void backDismiss() {
			setRemindType(RemindType.TYPE_REMIND_LATER);
			StaticFunction.getDialogHelper().hideDialog();

		}
	};
	private Runnable mRetryWorker = new Runnable() {

		@Override
		public void run() {
			downlaod();
		}
	};

	private Runnable mCheckWorker = new Runnable() {

		@Override
		public void run() {
			check();
		}
	};

	private Runnable mProgressWorker = new Runnable() {

		@Override
		public void run() {
			progress();
		}
	};

	public AppUpdate(Context context) {
		mOttUpdate = OttUpdate.getInstance(context);
		// Field initializers, including mEventCallback declared below, run before this body, so
		// the callback passed here is already non-null.
		mOttUpdate.setEventCallback(mEventCallback);

	}

	private EventCallback mEventCallback = new EventCallback() {

		@Override
		public void onEventCallback(Event event, EventType eventType, String msg) {
			LogHelper.debugLog(TAG, "mEventCallback event=" + event.getEventId()
					+ "/eventType=" + eventType.getTypeId());
			if (event == Event.Event_Ott) {
				// The cast requires every Event_Ott callback to carry an OttUpdateType; any other
				// EventType would throw ClassCastException.
				performOttUpdate((EventType.OttUpdateType) eventType);

			}
		}

	};

	private void performOttUpdate(EventType.OttUpdateType type) {
		LogHelper.debugLog(TAG, "performOttUpdate type=" + type.getTypeId());
		// Only the two successful-download types show the dialog; the no-more-remind and failure
		// types fall to default and do nothing here.
		switch (type) {
		case DOWNLOADED_SUCCESS_NORMAL:
			showUpdateDialog();
			break;
		case DOWNLOADED_SUCCESS_FORCE_INSDTALL:
			showUpdateDialog();
			break;
		default:
			break;
		}
	}

	private void setRemindType(RemindType type) {
		mOttUpdate.setRemindType(type);
	}

	/**
	 * 安装升级
	 */
	public void install() {
		LogHelper.debugLog(TAG, "install");
		mOttUpdate.install();
	}

	/**
	 * 显示进度
	 */
	public void progress() {
		LogHelper.debugLog(TAG, "progress");

	}

	/**
	 * 显示更新框
	 */
	public void showUpdateDialog() {
		// With no current activity nothing is scheduled, so a callback that arrives before an
		// activity is set shows no dialog.
		if (StaticFunction.getActivity() != null) {
			LogHelper.debugLog(TAG, "showUpdateDialog version=" + getVersionName() + "/updateNote="
					+ getUpdateNote());

			// 3s 后 展示升级提示框
			StaticFunction.getHandler().postDelayed(new Runnable() {

				@Override
				public void run() {
					String description = getUpdateNote();
					String version = getVersionName();
					// Context and listeners are set right before showing, so keyClickListener
					// handles this dialog's buttons and any item listener is cleared.
					StaticFunction.getDialogHelper().setContext(
							StaticFunction.getActivity());
					StaticFunction.getDialogHelper().setDialogKeyListener(
							keyClickListener);
					StaticFunction.getDialogHelper().setDialogItemClickListener(
							null);
					StaticFunction.getDialogHelper().showDialogTwoButton(version,
							description, "立即升级", "不再提醒");
				}
			}, 3000);

		}
	}

	/**
	 * 开启 升级检查
	 * 
	 * @param ottInfo
	 */
	public void startAutoCheck(OttInfo ottInfo) {
		if (ottInfo != null) {
			mOttUpdate.startAutoCheck(ottInfo);
		}
	}

	/**
	 * 启动 版本检查 事件
	 * 
	 * @param info
	 */
	public void startCheck(OttInfo info) {
		mOttUpdate.CheckServerNewVersion();

	}

	/**
	 * 检查新版本
	 */
	public void check() {
		mOttUpdate.checkUpdate();

	}

	/**
	 * 下载事件
	 */
	public void downlaod() {
		mOttUpdate.download();
	}

	/**
	 * 获取下载进度
	 */
	public int getProgress() {
		return mOttUpdate.getDownloadProgress();
	}

	/**
	 * 获取升级说明
	 */
	public String getUpdateNote() {
		return mOttUpdate.getUpdateDescription();
	}

	/**
	 * 获取新版本号
	 */
	public String getVersionName() {
		return mOttUpdate.getVersionInServer();
	}

	/**
	 * 重试
	 */
	public void reTry() {
		// Removing a pending mRetryWorker first means repeated reTry calls within 1.5 seconds
		// collapse into one download.
		StaticFunction.getHandler().removeCallbacks(mRetryWorker);
		StaticFunction.getHandler().postDelayed(mRetryWorker, 1500);
	}

}
