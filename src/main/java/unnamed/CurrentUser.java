/*
 * Holds one signed-in user's profile: text fields, five counters, auth token, two sign-in provider
 * flags, coins and two timestamps. The seventeen-argument constructor sets each stored field in
 * declaration order, and each field has a plain getter and setter. loggedIn and tokenPrefix are
 * not constructor arguments, so they start as false and null. Being Serializable, both
 * OffsetDateTime fields go into the serialized form along with the rest.
 */
package unnamed;

import java.io.Serializable;

import org.threeten.bp.OffsetDateTime;

/**
 * Room entity of table app_current_user: the signed-in user's own profile, token and sign-in
 * provider.
 */
public class CurrentUser implements Serializable {
    private String id;
    private String photo;
    private String name;
    private String bio;
    private String link;
    private String location;
    /**
     * The five counters and coins are plain ints with no range checks, so their setters accept any
     * value, negatives included.
     */
    private int likes;
    private int views;
    private int posts;
    private int followers;
    private int followings;
    private String token;
    /**
     * The two provider flags are independent; nothing here keeps both from being true or both
     * false.
     */
    private boolean isFacebook;
    private boolean isGoogle;
    private int coins;
    /**
     * Either timestamp may be null; neither the constructor nor the setters check them.
     */
    private OffsetDateTime createdDate;
    private OffsetDateTime lastRefreshedAt;

    /**
     * Stores each argument as given, without checks. likes, views, posts, followers and followings
     * are adjacent ints, so passing two of them in swapped order still compiles.
     */
    public CurrentUser(String id, String photo, String name, String bio, String link, String location, int likes,
            int views, int posts, int followers, int followings, String token, boolean isFacebook, boolean isGoogle,
            int coins, OffsetDateTime createdDate, OffsetDateTime lastRefreshedAt) {
        this.id = id;
        this.photo = photo;
        this.name = name;
        this.bio = bio;
        this.link = link;
        this.location = location;
        this.likes = likes;
        this.views = views;
        this.posts = posts;
        this.followers = followers;
        this.followings = followings;
        this.token = token;
        this.isFacebook = isFacebook;
        this.isGoogle = isGoogle;
        this.coins = coins;
        this.createdDate = createdDate;
        this.lastRefreshedAt = lastRefreshedAt;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getBio() { return bio; }
    public void setBio(String bio) { this.bio = bio; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public int getLikes() { return likes; }
    public void setLikes(int likes) { this.likes = likes; }
    public int getViews() { return views; }
    public void setViews(int views) { this.views = views; }
    public int getPosts() { return posts; }
    public void setPosts(int posts) { this.posts = posts; }
    public int getFollowers() { return followers; }
    public void setFollowers(int followers) { this.followers = followers; }
    public int getFollowings() { return followings; }
    public void setFollowings(int followings) { this.followings = followings; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    /**
     * The boolean accessors keep the "is" in the getter only: setFacebook and setGoogle write
     * isFacebook and isGoogle.
     */
    public boolean isFacebook() { return isFacebook; }
    public void setFacebook(boolean facebook) { isFacebook = facebook; }
    public boolean isGoogle() { return isGoogle; }
    public void setGoogle(boolean google) { isGoogle = google; }
    public int getCoins() { return coins; }
    public void setCoins(int coins) { this.coins = coins; }
    public OffsetDateTime getCreatedDate() { return createdDate; }
    public void setCreatedDate(OffsetDateTime createdDate) { this.createdDate = createdDate; }
    public OffsetDateTime getLastRefreshedAt() { return lastRefreshedAt; }
    public void setLastRefreshedAt(OffsetDateTime lastRefreshedAt) { this.lastRefreshedAt = lastRefreshedAt; }

    // Set by the sign-in and the profile update; they are not columns of app_current_user.
    private boolean loggedIn;
    private String tokenPrefix;

    /**
     * This getter uses "get" instead of the "is" form of the provider-flag getters.
     */
    public boolean getLoggedIn() { return loggedIn; }
    public void setLoggedIn(boolean loggedIn) { this.loggedIn = loggedIn; }
    public String getTokenPrefix() { return tokenPrefix; }
    public void setTokenPrefix(String tokenPrefix) { this.tokenPrefix = tokenPrefix; }
}
