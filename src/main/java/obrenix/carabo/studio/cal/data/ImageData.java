/*
 * Holds hard-coded lists of image URLs, two for each of four languages: a plain list and a _bunny
 * variant. Each list has twelve entries, in month order by file name. getListForLanguage maps a
 * language index to one of four language getters, and each getter uses the boolean to choose
 * between the bunny list and the plain list. The mapping is 0 hindi, 1 urdu, 2 gujarati and 3
 * hyderabad. The lists are built once per instance and returned directly, not copied.
 */
package obrenix.carabo.studio.cal.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageData {
    /**
     * Arrays.asList gives a fixed-size list backed by its array, so a caller can replace elements
     * with set, but add or remove throws UnsupportedOperationException.
     */
    private List<String> hindi_bunny =  Arrays.asList(
        "https://images.example/2024/hindi_2024/1-Jan.webp",
            "https://images.example/2024/hindi_2024/2-Feb.webp",
            "https://images.example/2024/hindi_2024/3-Mar.webp",
            "https://images.example/2024/hindi_2024/4-Apr.webp",
            "https://images.example/2024/hindi_2024/5-May.webp",
            "https://images.example/2024/hindi_2024/6-Jun.webp",
            "https://images.example/2024/hindi_2024/7-Jul.webp",
            "https://images.example/2024/hindi_2024/8-Aug.webp",
            "https://images.example/2024/hindi_2024/9-Sep.webp",
            "https://images.example/2024/hindi_2024/10-Oct.webp",
            "https://images.example/2024/hindi_2024/11-Nov.webp",
            "https://images.example/2024/hindi_2024/12-Dec.webp"
    );
    /**
     * Returned when bunnyOption is false. It has the same twelve-entry month layout as
     * hindi_bunny, so position n names the same month in both lists.
     */
    private List<String> hindi = Arrays.asList(
            "https://i.ibb.co/4Nn9X7n/1-Jan.webp",
            "https://i.ibb.co/k3bjGpg/2-Feb.webp",
            "https://i.ibb.co/GTz5vbC/3-Mar.webp",
            "https://i.ibb.co/9cVzwMv/4-Apr.webp",
            "https://i.ibb.co/GFybKnx/5-May.webp",
            "https://i.ibb.co/bdLBPRG/6-Jun.webp",
            "https://i.ibb.co/0YMmt2W/7-Jul.webp",
            "https://i.ibb.co/j9tND1n/8-Aug.webp",
            "https://i.ibb.co/brZYPvp/9-Sep.webp",
            "https://i.ibb.co/kQPThG5/10-Oct.webp",
            "https://i.ibb.co/0rwgSK4/11-Nov.webp",
            "https://i.ibb.co/1ffXL4Z/12-Dec.webp"
    );
    /**
     * Returned for language 3 when bunnyOption is true.
     */
    private List<String> hyderabad_bunny =  Arrays.asList(
            "https://images.example/2024/hyderabad_2024/1-Jan.webp",
            "https://images.example/2024/hyderabad_2024/2-Feb.webp",
            "https://images.example/2024/hyderabad_2024/3-Mar.webp",
            "https://images.example/2024/hyderabad_2024/4-Apr.webp",
            "https://images.example/2024/hyderabad_2024/5-May.webp",
            "https://images.example/2024/hyderabad_2024/6-Jun.webp",
            "https://images.example/2024/hyderabad_2024/7-Jul.webp",
            "https://images.example/2024/hyderabad_2024/8-Aug.webp",
            "https://images.example/2024/hyderabad_2024/9-Sep.webp",
            "https://images.example/2024/hyderabad_2024/10-Oct.webp",
            "https://images.example/2024/hyderabad_2024/11-Nov.webp",
            "https://images.example/2024/hyderabad_2024/12-Dec.webp"
    );
    /**
     * Plain variant for language 3, paired position by position with hyderabad_bunny.
     */
    private List<String> hyderabad = Arrays.asList(
            "https://i.ibb.co/nQ6dfb7/1-Jan.webp",
            "https://i.ibb.co/F3gyn9g/2-Feb.webp",
            "https://i.ibb.co/18k4YT3/3-Mar.webp",
            "https://i.ibb.co/DzLqFym/4-Apr.webp",
            "https://i.ibb.co/v1Bkf7L/5-May.webp",
            "https://i.ibb.co/y6CKkK1/6-Jun.webp",
            "https://i.ibb.co/bBgMxB5/7-Jul.webp",
            "https://i.ibb.co/vHx8qsp/8-Aug.webp",
            "https://i.ibb.co/hRdnH9n/9-Sep.webp",
            "https://i.ibb.co/j6CX6KM/10-Oct.webp",
            "https://i.ibb.co/CmvQYDL/11-Nov.webp",
            "https://i.ibb.co/YRX8jRs/12-Dec.webp"
    );
    /**
     * Returned for language 1 when bunnyOption is true.
     */
    private List<String> urdu_bunny =  Arrays.asList(
            "https://images.example/2024/urdu_2024/1-Jan.webp",
            "https://images.example/2024/urdu_2024/2-Feb.webp",
            "https://images.example/2024/urdu_2024/3-Mar.webp",
            "https://images.example/2024/urdu_2024/4-Apr.webp",
            "https://images.example/2024/urdu_2024/5-May.webp",
            "https://images.example/2024/urdu_2024/6-Jun.webp",
            "https://images.example/2024/urdu_2024/7-Jul.webp",
            "https://images.example/2024/urdu_2024/8-Aug.webp",
            "https://images.example/2024/urdu_2024/9-Sep.webp",
            "https://images.example/2024/urdu_2024/10-Oct.webp",
            "https://images.example/2024/urdu_2024/11-Nov.webp",
            "https://images.example/2024/urdu_2024/12-Dec.webp"
    );

    /**
     * Plain variant for language 1.
     */
    private List<String> urdu = Arrays.asList(
            "https://i.ibb.co/DkmNrBk/1-Jan.webp",
            "https://i.ibb.co/dJRwgzS/2-Feb.webp",
            "https://i.ibb.co/Rg0FpjR/3-Mar.webp",
            "https://i.ibb.co/nbBb7Sb/4-Apr.webp",
            "https://i.ibb.co/C8VD2sX/5-May.webp",
            "https://i.ibb.co/ysnWWMf/6-Jun.webp",
            "https://i.ibb.co/JKbvXX8/7-Jul.webp",
            "https://i.ibb.co/bbQQxTN/8-Aug.webp",
            "https://i.ibb.co/znZnNjH/9-Sep.webp",
            "https://i.ibb.co/BqZhFxm/10-Oct.webp",
            "https://i.ibb.co/HXZMsst/11-Nov.webp",
            "https://i.ibb.co/dMstJMf/12-Dec.webp"
    );
    /**
     * Returned for language 2 when bunnyOption is true.
     */
    private List<String> gujarati_bunny =  Arrays.asList(
            "https://images.example/2024/gujrat_2024/1-Jan.webp",
            "https://images.example/2024/gujrat_2024/2-Feb.webp",
            "https://images.example/2024/gujrat_2024/3-Mar.webp",
            "https://images.example/2024/gujrat_2024/4-Apr.webp",
            "https://images.example/2024/gujrat_2024/5-May.webp",
            "https://images.example/2024/gujrat_2024/6-Jun.webp",
            "https://images.example/2024/gujrat_2024/7-Jul.webp",
            "https://images.example/2024/gujrat_2024/8-Aug.webp",
            "https://images.example/2024/gujrat_2024/9-Sep.webp",
            "https://images.example/2024/gujrat_2024/10-Oct.webp",
            "https://images.example/2024/gujrat_2024/11-Nov.webp",
            "https://images.example/2024/gujrat_2024/12-Dec.webp"
    );
    /**
     * Plain variant for language 2.
     */
    private List<String> gujarati = Arrays.asList(
            "https://i.ibb.co/VJ782qt/1-Jan.webp",
            "https://i.ibb.co/183VK7c/2-Feb.webp",
            "https://i.ibb.co/hyYYjwM/3-Mar.webp",
            "https://i.ibb.co/44pXhHK/4-Apr.webp",
            "https://i.ibb.co/zx81hSy/5-May.webp",
            "https://i.ibb.co/BnDJ0mQ/6-Jun.webp",
            "https://i.ibb.co/RhpkbnX/7-Jul.webp",
            "https://i.ibb.co/8Mc3hKM/8-Aug.webp",
            "https://i.ibb.co/1v0jDpM/9-Sep.webp",
            "https://i.ibb.co/Jy4dW7b/10-Oct.webp",
            "https://i.ibb.co/JmZgvVY/11-Nov.webp",
            "https://i.ibb.co/CWQ5GBW/12-Dec.webp"
    );

    /**
     * Returns the field itself, so an element changed through set on the result is also seen by
     * later calls on this instance.
     */
    public List<String> getHindi(boolean bunnyOption) {
        return bunnyOption ? hindi_bunny  : hindi;
    }
    public List<String> getHyderabad(boolean bunnyOption) {
        return bunnyOption ? hyderabad_bunny  : hyderabad;
    }
    public List<String> getUrdu(boolean bunnyOption) {
        return bunnyOption ? urdu_bunny  : urdu;
    }
    public List<String> getGujarati(boolean bunnyOption) {
        return bunnyOption ? gujarati_bunny  : gujarati;
    }
    /**
     * Example: getListForLanguage(1, true) returns urdu_bunny, and getListForLanguage(3, false)
     * returns hyderabad. Any index outside 0 to 3, such as 4 or -1, gets a new empty ArrayList
     * instead of null, so size() on the result is 0 rather than a NullPointerException.
     */
    public List<String> getListForLanguage(int language, boolean bunnyOption) {
        if (language == 0)
            return getHindi(bunnyOption);
        else if (language == 1)
            return getUrdu(bunnyOption);
        else if (language == 2)
            return getGujarati(bunnyOption);
        else if (language == 3)
            return getHyderabad(bunnyOption);
        else
            return new ArrayList<>();
    }
}
