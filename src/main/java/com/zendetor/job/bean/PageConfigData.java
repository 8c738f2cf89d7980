/*
 * Describes how one configurable page is built: an open flag, a background, two colors, an action
 * bar with a list of buttons, and a list of content blocks, each holding items with an optional
 * link. The nested static classes form that tree, from the page down to a link's data. Most
 * accessors only read and write a field. Two getters add logic: ListDataBean.getCount falls back
 * to 10 when no count was set, and LinkBean.getData turns a DataBean payload into its title string
 * while passing other values through unchanged.
 */
package com.zendetor.job.bean;

import java.util.List;

public class PageConfigData {

    /**
     * style is a plain int with no checked range, and it reads 0 when never set.
     */
    private int style;
    /**
     * Defaults to false, so a page whose flag was never set reads as not open.
     */
    private boolean is_open;
    private String background;
    private ActionBarBean action_bar;
    private List<ContentBean> content;
    /**
     * Colors are kept as unparsed strings, and no parsing or checking happens in this class.
     */
    private String major_color;
    private String minor_color;

    public ActionBarBean getAction_bar() {
        return action_bar;
    }

    public String getBackground() {
        return background;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public boolean getIs_open() {
        return is_open;
    }

    public String getMajor_color() {
        return major_color;
    }

    public String getMinor_color() {
        return minor_color;
    }

    public int getStyle() {
        return style;
    }

    public void setAction_bar(ActionBarBean action_bar) {
        this.action_bar = action_bar;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }

    public void setMajor_color(String major_color) {
        this.major_color = major_color;
    }

    public void setMinor_color(String minor_color) {
        this.minor_color = minor_color;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Top bar of the page, made of a style number and the buttons it holds. buttons is null when
     * never set, which is distinct from an empty list.
     */
    public static class ActionBarBean {

        private int style;
        private List<ButtonsBean> buttons;

        public List<ButtonsBean> getButtons() {
            return buttons;
        }

        public int getStyle() {
            return style;
        }

        public void setButtons(List<ButtonsBean> buttons) {
            this.buttons = buttons;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        /**
         * One action-bar button with its text, colors, icon, target link, corner radius and
         * identifier, all stored exactly as given.
         */
        public static class ButtonsBean {

            private String type;
            private String text;
            private String text_color;
            private String icon;
            private String background_color;
            private String link;
            /**
             * radius is a bare int with no unit stated or conversion done here, and it reads 0
             * when unset.
             */
            private int radius;
            /**
             * _uuid is only stored. Nothing here checks that it is unique among buttons.
             */
            private String _uuid;

            public String getBackground_color() {
                return background_color;
            }

            public String getIcon() {
                return icon;
            }

            public String getLink() {
                return link;
            }

            public int getRadius() {
                return radius;
            }

            public String getText() {
                return text;
            }

            public String getText_color() {
                return text_color;
            }

            public String getType() {
                return type;
            }

            public String get_uuid() {
                return _uuid;
            }

            public void setBackground_color(String background_color) {
                this.background_color = background_color;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setRadius(int radius) {
                this.radius = radius;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setText_color(String text_color) {
                this.text_color = text_color;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void set_uuid(String _uuid) {
                this._uuid = _uuid;
            }
        }
    }

    /**
     * One content block of the page. type and style are stored but not interpreted here, and list
     * holds the block's items.
     */
    public static class ContentBean {

        /**
         * count is an int, so an unset value reads 0. Unlike ListDataBean.getCount, it has no
         * fallback.
         */
        private int count;
        private String type;
        private boolean is_show;
        private boolean is_show_viewmode;
        private boolean is_transparent;
        private int style;
        private String icon;
        private int img_radius;
        private int margin_bottom;
        private String placeholder;
        private List<ListDataBean> list;
        private String _uuid;

        public int getCount() {
            return count;
        }

        public String getIcon() {
            return icon;
        }

        public int getImg_radius() {
            return img_radius;
        }

        /**
         * getIs_show and isIs_show read the same field and always agree. The same holds for the
         * two is_show_viewmode accessors.
         */
        public boolean getIs_show() {
            return is_show;
        }

        public boolean getIs_show_viewmode() {
            return is_show_viewmode;
        }

        public List<ListDataBean> getList() {
            return list;
        }

        public int getMargin_bottom() {
            return margin_bottom;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public int getStyle() {
            return style;
        }

        public String getType() {
            return type;
        }

        public String get_uuid() {
            return _uuid;
        }

        public boolean isIs_show() {
            return is_show;
        }

        public boolean isIs_show_viewmode() {
            return is_show_viewmode;
        }

        /**
         * is_transparent has only this is-prefixed accessor, with no get form.
         */
        public boolean isIs_transparent() {
            return is_transparent;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setImg_radius(int img_radius) {
            this.img_radius = img_radius;
        }

        public void setIs_show(boolean is_show) {
            this.is_show = is_show;
        }

        public void setIs_show_viewmode(boolean is_show_viewmode) {
            this.is_show_viewmode = is_show_viewmode;
        }

        public void setIs_transparent(boolean is_transparent) {
            this.is_transparent = is_transparent;
        }

        public void setList(List<ListDataBean> list) {
            this.list = list;
        }

        public void setMargin_bottom(int margin_bottom) {
            this.margin_bottom = margin_bottom;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void set_uuid(String _uuid) {
            this._uuid = _uuid;
        }

        /**
         * One item inside a content block. link and jobList are null when absent, and is_show
         * reads false when unset.
         */
        public static class ListDataBean {
            /**
             * Integer rather than int, so a missing count can be told apart from an explicit 0.
             */
            private Integer count;
            private String title;// 图片标题
            private String image;// 图片链接
            private String type;
            private LinkBean link;
            private boolean is_show;
            /**
             * The element type is left open with a wildcard, so readers must check each element's
             * type and cannot add non-null items through this reference.
             */
            private List<?> jobList;
            private String _uuid;

            /**
             * Example: a null count gives 10, while a count of 0 gives 0, because only null
             * triggers the fallback. The field itself stays null, since the getter never writes
             * back.
             */
            public Integer getCount() {
                return count == null ? 10 : count;
            }

            public String getImage() {
                return image;
            }

            public boolean getIs_show() {
                return is_show;
            }

            public List<?> getJobList() {
                return jobList;
            }

            public LinkBean getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String get_uuid() {
                return _uuid;
            }

            /**
             * Passing null here brings back the default of 10 on the next getCount.
             */
            public void setCount(Integer count) {
                this.count = count;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setIs_show(boolean is_show) {
                this.is_show = is_show;
            }

            public void setJobList(List<?> jobList) {
                this.jobList = jobList;
            }

            public void setLink(LinkBean link) {
                this.link = link;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void set_uuid(String _uuid) {
                this._uuid = _uuid;
            }

            /**
             * Where an item leads: a type, a data payload of varying shape, an inner_link flag and
             * a url.
             */
            public static class LinkBean {

                private String type;
                /**
                 * data is typed Object because its shape varies, and getData narrows it only for
                 * String and DataBean.
                 */
                private Object data;
                /**
                 * Boolean, not boolean, so it has three states. Unboxing a null value into a
                 * boolean throws NullPointerException.
                 */
                private Boolean inner_link;
                private String url;//外部URL链接

                /**
                 * Example: a DataBean titled Jobs gives the String Jobs, and a String gives
                 * itself. A null field matches neither instanceof check and returns null. Any
                 * other type, such as a map, comes back unchanged, so callers receive Object and
                 * must check its type.
                 */
                public Object getData() {
                    if (data instanceof String)
                        return (String) data;
                    if (data instanceof DataBean) {
                        // A DataBean with no title yields null here even though data itself is
                        // non-null.
                        return DataBean.titleOf((DataBean) data);
                    }
                    return data;
                }

                public Boolean getInner_link() {
                    return inner_link;
                }

                public String getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }

                /**
                 * Stores the raw value, and no conversion happens until getData.
                 */
                public void setData(Object data) {
                    this.data = data;
                }

                public void setInner_link(Boolean inner_link) {
                    this.inner_link = inner_link;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * Typed form of a link payload that carries only a title.
                 */
                public static class DataBean {
                    private String title;

                    /**
                     * bean must be non-null, or reading its field throws NullPointerException.
                     * getData only calls this after an instanceof check, which rules out null.
                     */
                    public static String titleOf(DataBean bean) {
                        return bean.title;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }
                }
            }
        }
    }
}
