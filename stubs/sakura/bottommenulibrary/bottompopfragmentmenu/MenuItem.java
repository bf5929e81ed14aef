// Stand-in for BottomMenuFragment (sakura.bottommenulibrary): one menu entry.
package sakura.bottommenulibrary.bottompopfragmentmenu;

public class MenuItem {
    final String text;

    public MenuItem(String text) {
        this.text = text;
    }
}
