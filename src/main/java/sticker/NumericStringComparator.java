/*
 * Orders strings by the integer formed from their digits alone, ignoring every other character.
 * StickerFragment uses it to sort the sticker folder names.
 */
package sticker;

import java.util.Comparator;

public final class NumericStringComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        int i;
        String str = (String) obj;
        String str2 = (String) obj2;
        String replaceAll = str.replaceAll("[^0-9]", "");
        int i2 = 0;
        try {
            i = Integer.parseInt(replaceAll);
        } catch (Exception unused) {
            i = 0;
        }
        String replaceAll2 = str2.replaceAll("[^0-9]", "");
        // On a parse failure i2 keeps its initial value of 0.
        try {
            i2 = Integer.parseInt(replaceAll2);
        } catch (Exception unused2) {
        }
        if (i > i2) {
            return 1;
        }
        return i < i2 ? -1 : 0;
    }
}
