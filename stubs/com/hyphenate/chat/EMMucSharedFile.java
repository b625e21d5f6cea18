// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.chat.EMMucSharedFile (only named in a listener signature).
package com.hyphenate.chat;

public class EMMucSharedFile {
}
