/*
 * Carries menu options as public mutable fields, made through a fluent Builder that copies its
 * values into a new MenuConfig on each build call.
 */
package unnamed;

public class MenuConfig {
    public String title;
    public boolean showCategoryMove;
    public boolean hideClearOption;

    /**
     * Unset values stay a null title and false flags. Later setter calls leave configs already
     * built unchanged.
     */
    public static final class Builder {
        private String title;
        private boolean showCategoryMove;
        private boolean hideClearOption;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShowCategoryMove(boolean showCategoryMove) {
            this.showCategoryMove = showCategoryMove;
            return this;
        }

        public Builder setHideClearOption(boolean hideClearOption) {
            this.hideClearOption = hideClearOption;
            return this;
        }

        public MenuConfig build() {
            MenuConfig config = new MenuConfig();
            config.title = title;
            config.showCategoryMove = showCategoryMove;
            config.hideClearOption = hideClearOption;
            return config;
        }
    }
}
