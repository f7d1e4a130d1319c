/*
 * An InputFilter that removes code points in common emoji and symbol ranges, plus joiners,
 * variation selectors and keycap marks, from text as it is entered. filter() walks the inserted
 * span by code point, so a surrogate pair is judged as one character. It starts copying only at
 * the first emoji, and returns null when nothing was removed, which leaves the input as typed.
 */
package com.daltator.shishiyaowen.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入框过滤表情符号
 */
public class EmojiFilterUtils implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Stays null until the first emoji is found, so emoji-free input allocates nothing.
        StringBuilder kept = null;
        int i = start;
        while (i < end) {
            int cp = Character.codePointAt(source, i);
            int len = Character.charCount(cp);
            if (isEmoji(cp)) {
                if (kept == null) {
                    // Copies the characters before the first emoji. For "a😀b" this holds "a", then
                    // "b" is appended, giving "ab".
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.appendCodePoint(cp);
            }
            // Advances by 1 or 2 chars, so a pair such as U+1F600 (two chars) is never split.
            i += len;
        }
        // null keeps the input unchanged.
        return kept;
    }

    /**
     * Ranges are inclusive; U+1F000 to U+1FAFF covers most pictographs, which sit above the 16-bit
     * char range.
     */
    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)   // emoticons, symbols, pictographs, flags
                || (cp >= 0x2600 && cp <= 0x27BF)  // misc symbols, dingbats
                || (cp >= 0x2B00 && cp <= 0x2BFF)  // arrows, stars
                || (cp >= 0xFE00 && cp <= 0xFE0F)  // variation selectors
                || cp == 0x200D                    // zero width joiner
                || cp == 0x20E3;                   // keycap
    }
}
