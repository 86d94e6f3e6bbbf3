/*
 * Stand-in for the Facebook Android SDK (not served here): a game request, with the friends
 * suggested as its recipients.
 */
package com.facebook.share.model;

import java.util.List;

/**
 * Unlike the SDK's Parcelable class, this stub keeps only title, message and suggestions, not
 * recipients, data or filters.
 */
public final class GameRequestContent {
    private final String title;
    private final String message;
    private final List<String> suggestions;

    private GameRequestContent(Builder builder) {
        title = builder.title;
        message = builder.message;
        suggestions = builder.suggestions;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getSuggestions() {
        return suggestions;
    }

    public static final class Builder {
        private String title;
        private String message;
        private List<String> suggestions;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setSuggestions(List<String> suggestions) {
            this.suggestions = suggestions;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
