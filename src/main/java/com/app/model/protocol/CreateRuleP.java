/*
 * A reply carrying content as a list of strings, which is null when absent.
 */
package com.app.model.protocol;

import java.util.List;

public class CreateRuleP extends BaseProtocol {
    private List<String> content;

    public List<String> getContent() {
        return content;
    }
}
