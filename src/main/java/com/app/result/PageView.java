/*
 * Adds nothing to BaseView; AuthView and CountView extend it.
 */
package com.app.result;

public interface PageView extends BaseView {
}
