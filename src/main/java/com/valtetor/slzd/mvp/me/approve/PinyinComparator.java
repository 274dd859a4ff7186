/*
 * Orders vehicle-type records by the uppercase first letter of the pinyin of getN(), so records
 * that share an initial compare as equal.
 */
package com.valtetor.slzd.mvp.me.approve;

import com.valtetor.slzd.bean.VehicleType;
import com.valtetor.slzd.utils.CharacterParser;

import java.util.Comparator;

public class PinyinComparator implements Comparator<VehicleType.RECORDSBean> {

    @Override
    public int compare(VehicleType.RECORDSBean o1, VehicleType.RECORDSBean o2) {
        if (o1 != null && o2 != null) {
            CharacterParser characterParser = new CharacterParser();
            // getPinYin must return a non-empty string, because substring(0, 1) throws on an empty
            // one; a result of "zhang" gives the key "Z".
            String str1 = characterParser.getPinYin(o1.getN()).substring(0, 1).toUpperCase();
            String str2 = characterParser.getPinYin(o2.getN()).substring(0, 1).toUpperCase();
            if (str1 != null && str2 != null) {
                int flag = str1.compareTo(str2);
                if (flag == 0) {
                    return str1.compareTo(str2);
                } else {
                    return flag;
                }
            } else {
                return 0;
            }
        } else {
            // A null record compares as equal to any other record.
            return 0;
        }
    }

}
