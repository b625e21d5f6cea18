/*
 * Request form that adds text content and two paging numbers, page and count, to the base Form.
 */
package com.app.jokes.form;

import com.app.model.form.Form;

public class ActionForm extends Form{
    private String content;
    private int page;
    private int count;

    public int getPage() {
        return page;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCount() {
        return count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
