/*
 * Describes one app language as three immutable strings and supplies the fixed list the app
 * offers.
 */
package com.net.httpworker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A language the app is translated into; language and country make its Locale.
 */
public class LanguageBean {
    private final String language;
    private final String country;
    private final String name;

    public LanguageBean(String language, String country, String name) {
        this.language = language;
        this.country = country;
        this.name = name;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    public String getName() {
        return name;
    }

    /**
     * Builds a new ArrayList on every call, so callers may sort or filter their copy without
     * touching another's; English comes first and the list has eight entries.
     */
    public static List<LanguageBean> createList() {
        List<LanguageBean> list = new ArrayList<>();
        list.add(new LanguageBean("en", "US", "English"));
        // Each name is written in its own language, so the label reads the same whatever locale
        // the app is in.
        list.add(new LanguageBean("hi", "IN", "हिन्दी"));
        list.add(new LanguageBean("ar", "SA", "العربية"));
        list.add(new LanguageBean("es", "ES", "Español"));
        list.add(new LanguageBean("pt", "BR", "Português"));
        list.add(new LanguageBean("th", "TH", "ไทย"));
        list.add(new LanguageBean("vi", "VN", "Tiếng Việt"));
        list.add(new LanguageBean("tr", "TR", "Türkçe"));
        return list;
    }
}
