/*
 * View exposing selected items, a list refresh and a keyword setter.
 */
package com.app.result;

public interface SelectionView extends BaseView {
    String[] getSelectedItems();

    void refreshList();

    void setKeyword(String keyword);
}
