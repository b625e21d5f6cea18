// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.chat.EMMessageBody.
package com.hyphenate.chat;

public abstract class EMMessageBody {
    abstract EMMessageBody copy();
}
