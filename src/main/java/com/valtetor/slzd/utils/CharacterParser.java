package com.valtetor.slzd.utils;

import java.nio.charset.Charset;

/**
 * Chinese to pinyin initials for A-Z sorting. Each first-level GB2312 character (ordered by pinyin)
 * becomes the upper-case initial of its pinyin, found from the code ranges of the letters; other
 * characters are kept as they are.
 */
public class CharacterParser {
    private static final Charset GB2312 = Charset.forName("GB2312");
    private static final int[] CODES = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA,
            0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /**
     * 汉字转换成拼音首字母
     */
    public static String getPinYin(String chinese) {
        StringBuilder builder = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            builder.append(initial(c));
        }
        return builder.toString();
    }

    /**
     * 取第一个字母(大写)，不是字母时返回#
     */
    public static String getPinYinHeadChar(String text) {
        String head = text.isEmpty() ? "" : text.substring(0, 1).toUpperCase();
        return head.matches("[A-Z]") ? head : "#";
    }

    private static char initial(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length == 2) {
            int code = (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
            for (int i = 0; i < LETTERS.length(); i++) {
                if (code >= CODES[i] && code < CODES[i + 1]) {
                    return LETTERS.charAt(i);
                }
            }
        }
        return c;
    }
}
