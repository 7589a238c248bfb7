package com.ralveria.widget.dialog.callback;

/**
 * 弹出框按键回调
 */
public interface DialogKeyListener {
	/** 确定按钮 */
	public void operation();

	/** 取消按钮 */
	public void cancle();

	/** 返回键 */
	public void backDismiss();
}
