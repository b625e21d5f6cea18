/*
 * View with a single openFlower action and no other members.
 */
package com.app.result;

public interface FlowerView {
    void openFlower();
}
