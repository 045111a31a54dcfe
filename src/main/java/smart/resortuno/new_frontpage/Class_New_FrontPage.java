/*
 * Data holder for a whole front page: first-level and second-level entry lists, background and
 * icon settings as strings, a maximum bubble count and a search bar flag stored as an int. The
 * constructor sets every field, and getters and setters read and replace the stored values without
 * any checks.
 */
package smart.resortuno.new_frontpage;

import java.util.ArrayList;

public class Class_New_FrontPage {

    /**
     * Both lists are kept as the references given, so changes made through the caller's lists show
     * up in this object.
     */
    private ArrayList<Class_Level1Priority> ArrayListClass_Level1Priority;
    private ArrayList<Class_Level2Priority> ArrayListClass_Level2Priority;
    private String                    backgroundImage;
    private String                    backgroundColor;
    private String                    iconColor;
    private String                    iconImage;
    /**
     * Stored as given. This class does not compare it against the size of either list.
     */
    private int                       maxBubbles;
    private int                       searchBar;


    /**
     * Takes the eight values in field order. The two lists come first, then the four strings, then
     * the two ints.
     */
    public Class_New_FrontPage(ArrayList<Class_Level1Priority> ArraylistPriority, ArrayList<Class_Level2Priority> ArraylistSubpriority,
                               String BackgroundImage, String BackgroundColor, String IconColor, String IconImage, int MaxBubbles,
                               int SearchBar ){

        ArrayListClass_Level1Priority = ArraylistPriority;
        ArrayListClass_Level2Priority = ArraylistSubpriority;
        backgroundImage = BackgroundImage;
        backgroundColor = BackgroundColor;
        iconColor = IconColor;
        iconImage = IconImage;
        maxBubbles = MaxBubbles;
        searchBar = SearchBar;

    }

    public int getMaxBubbles() {
        return maxBubbles;
    }

    public void setMaxBubbles(int maxBubbles) {
        this.maxBubbles = maxBubbles;
    }

    public int getSearchBar() {
        return searchBar;
    }

    public void setSearchBar(int searchBar) {
        this.searchBar = searchBar;
    }

    public ArrayList<Class_Level1Priority> getArrayListClass_Level1Priority() {
        return ArrayListClass_Level1Priority;
    }

    public void setArrayListClass_Level1Priority(ArrayList<Class_Level1Priority> arrayListClass_Level1Priority) {
        ArrayListClass_Level1Priority = arrayListClass_Level1Priority;
    }

    public ArrayList<Class_Level2Priority> getArrayListClass_Level2Priority() {
        return ArrayListClass_Level2Priority;
    }

    public void setArrayListClass_Level2Priority(ArrayList<Class_Level2Priority> arrayListClass_Level2Priority) {
        ArrayListClass_Level2Priority = arrayListClass_Level2Priority;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

}
