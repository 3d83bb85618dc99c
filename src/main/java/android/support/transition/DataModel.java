/*
 * Serializable holder for one entry: its titles, contact text, image names and an int list state.
 * Equality rests on Main_Title alone, and equals and hashCode() agree on it, so entries with the
 * same title count as one item in sets, maps and list lookups. Every other field is read and
 * written through its plain getter and setter.
 */
package android.support.transition;

import java.io.Serializable;
import java.util.Objects;

public class DataModel implements Serializable {
    private String Main_Title;
    private String Section_Header;
    private String Description;
    private String Name;
    private String Mobile;
    private String Telephone;
    private String Email;
    private String Fax;
    private String Final_Image;
    private String Main_Image;
    /**
     * Stored and returned as given; callers decide what its values mean.
     */
    private int listState;
    /**
     * Written only inside equals and never used as the result of hashCode().
     */
    private int hashCode;

    /**
     * fax is the tenth argument, after main_Image, not next to email, so callers must keep that
     * order; no argument is checked, so nulls are stored as given.
     */
    public DataModel(String main_Title, String section_Header, String description, String name, String mobile, String telephone, String email, String final_Image, String main_Image, String fax, int listState) {
        Main_Title = main_Title;
        Section_Header = section_Header;
        Description = description;
        Name = name;
        Mobile = mobile;
        Telephone = telephone;
        Email = email;
        Fax = fax;
        Final_Image = final_Image;
        Main_Image = main_Image;
        this.listState = listState;
    }

    /**
     * Leaves every string null and listState 0 for the setters to fill.
     */
    public DataModel() {
    }

    public String getMain_Title() {
        return Main_Title;
    }

    public int getListState() {
        return listState;
    }

    public void setListState(int listState) {
        this.listState = listState;
    }

    public void setMain_Title(String main_Title) {
        this.Main_Title = main_Title;
    }
    public String getSection_Header() {
        return Section_Header;
    }

    public void setSection_Header(String section_Header) {
        Section_Header = section_Header;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }
    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        Fax = fax;
    }

    public String getFinal_Image() {
        return Final_Image;
    }

    public void setFinal_Image(String final_Image) {
        Final_Image = final_Image;
    }

    public String getMain_Image() {
        return Main_Image;
    }

    public void setMain_Image(String main_Image) {
        Main_Image = main_Image;
    }
    @Override
    public boolean equals(Object obj) {
        // null and a non-DataModel argument are never equal.
        if (!(obj instanceof DataModel)) {
            return false;
        }
        DataModel other =  (DataModel) obj;
        // Items are equal when their titles are equal, so "Contacts List" does not equal
        // "Contacts". Two null titles are equal.
        if (Objects.equals(this.Main_Title, other.Main_Title)) {
            // Only the private hashCode field changes. The hashCode() method below reads the
            // title alone.
            this.hashCode = other.hashCode;
            return true;
        } else {
            // On a mismatch the field takes this instance's identity hash from Object.
            this.hashCode = super.hashCode();
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Equal titles give equal hashes, and a null title hashes to 0.
        return Objects.hashCode(Main_Title);
    }

}
