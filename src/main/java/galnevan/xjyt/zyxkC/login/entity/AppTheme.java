/*
 * Plain data holder for a theme record with four string fields, each read and written only through
 * its own getter and setter. There is no validation, default or derived value, so every field
 * stays null until its setter is called.
 */
package galnevan.xjyt.zyxkC.login.entity;

public class AppTheme {
    private String welcomeId;
    private String welcomeImg;
    private String themeName;
    private String theme;

    public String getWelcomeId() {
        return welcomeId;
    }

    public void setWelcomeId(String welcomeId) {
        this.welcomeId = welcomeId;
    }

    public String getWelcomeImg() {
        return welcomeImg;
    }

    public void setWelcomeImg(String welcomeImg) {
        this.welcomeImg = welcomeImg;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
