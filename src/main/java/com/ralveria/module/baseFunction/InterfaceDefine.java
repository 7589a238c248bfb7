/*
 * Declares four callback interfaces for focus, click, key and long-click events, each passing the
 * IView that raised the event.
 */
package com.ralveria.module.baseFunction;

import android.view.KeyEvent;

import com.ralveria.baseUi.IView;

public class InterfaceDefine {
	/** 焦点变化回调 */
	public interface IFocusChangeListener {
		public void onViewFocusChange(IView v, boolean hasFocus);
	}

	/** 点击回调 */
	public interface IClickListener {
		public void onViewClick(IView v);
	}

	/** 键盘点击回调 */
	public interface IKeyListener {
		public boolean onViewKey(IView v, int keyCode, KeyEvent event);
	}

	/** 长按回调 */
	public interface ILongClickListener {
		public boolean onViewLongClick(IView v);
	}

}
