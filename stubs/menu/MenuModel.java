// Stands in for AppCompat's menu builder.
package menu;

public class MenuModel {
}
