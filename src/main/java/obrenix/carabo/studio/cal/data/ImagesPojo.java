/*
 * Gson model for a JSON object that holds the same eight URL lists as ImageData, a plain and a
 * _bunny list per language, each field bound to the JSON key of the same name. Getters take the
 * bunny flag and return either the bunny list or the plain list; setters write one list each.
 */
package obrenix.carabo.studio.cal.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImagesPojo {

    @SerializedName("hindi")
    @Expose
    private List<String> hindi = null;
    @SerializedName("hyderabad")
    @Expose
    private List<String> hyderabad = null;
    @SerializedName("urdu")
    @Expose
    private List<String> urdu = null;
    @SerializedName("gujarati")
    @Expose
    private List<String> gujarati = null;
    @SerializedName("hindi_bunny")
    @Expose
    private List<String> hindi_bunny = null;
    @SerializedName("hyderabad_bunny")
    @Expose
    private List<String> hyderabad_bunny = null;
    @SerializedName("urdu_bunny")
    @Expose
    private List<String> urdu_bunny = null;
    @SerializedName("gujarati_bunny")
    @Expose
    private List<String> gujarati_bunny = null;

    /**
     * This class has no method that takes a language index; callers choose the getter themselves.
     */
    public List<String> getHindi(boolean bunnyOption) {
        return bunnyOption?hindi_bunny:hindi;
    }

    public void setHindi(List<String> hindi) {
        this.hindi = hindi;
    }

    public List<String> getHyderabad(boolean bunnyOption) {
        return  bunnyOption?hyderabad_bunny:hyderabad;
    }

    public void setHyderabad(List<String> hyderabad) {
        this.hyderabad = hyderabad;
    }

    public List<String> getUrdu(boolean bunnyOption) {
        return bunnyOption?urdu_bunny:urdu;
    }

    public void setUrdu(List<String> urdu) {
        this.urdu = urdu;
    }

    public List<String> getGujarati(boolean bunnyOption) {
        return bunnyOption?gujarati_bunny:gujarati;
    }

    public void setGujarati(List<String> gujarati) {
        this.gujarati = gujarati;
    }

    /**
     * The bunny lists need their own setters because each plain setter writes only its plain list.
     */
    public void setHindiBunny(List<String> hindi_bunny) {
        this.hindi_bunny = hindi_bunny;
    }

    public void setHyderabadBunny(List<String> hyderabad_bunny) {
        this.hyderabad_bunny = hyderabad_bunny;
    }

    public void setUrduBunny(List<String> urdu_bunny) {
        this.urdu_bunny = urdu_bunny;
    }

    public void setGujaratiBunny(List<String> gujarati_bunny) {
        this.gujarati_bunny = gujarati_bunny;
    }
}
