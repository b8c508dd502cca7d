// Stand-in for appcompat's ListPopupWindow, whose drop-down list (mDropDownList) is package-private.
package widget;

public class PopupList {
    public DropDownListView dropDownList;
}
