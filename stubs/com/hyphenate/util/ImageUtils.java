// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.util.ImageUtils: only the base class the app's ImagePathUtils extends.
package com.hyphenate.util;

public class ImageUtils {
}
