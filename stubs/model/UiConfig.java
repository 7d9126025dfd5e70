// Stand-in for the update dialog library's UiConfig: only the fields the app sets.
package model;

public class UiConfig {
    public String uiType;
    public String cancelBtnText;
    public Integer titleTextColor;
    public Float titleTextSize;
    public Integer contentTextColor;
}
