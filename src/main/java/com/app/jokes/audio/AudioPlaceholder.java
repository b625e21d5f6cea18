/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.app.jokes.audio;

class AudioPlaceholder {
}
