package com.ralveria.baseUi;

/**
 * The view type that InterfaceDefine's listeners hand back.
 */
public interface IView {

}
