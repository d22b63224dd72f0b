package com.melnorix.leakreporter.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * User returned by login and sign-up, also linked from Leak.editor, and the sign-up form's
 * data-binding variable. The server id is the primary key: SharedPrefs keeps it as UserID and
 * RealmHelper.getUserById queries the field by the name "userId".
 */
public class User extends RealmObject implements Parcelable {

    @PrimaryKey
    @JsonProperty("id")
    private int userId;

    private String email;

    /**
     * Only typed into the sign-up form and sent with it; the server does not send it back and it
     * is not stored.
     */
    @Ignore
    private String password;

    @JsonProperty("firstname")
    private String firstName;

    @JsonProperty("lastname")
    private String lastName;

    private String nickname;

    @JsonProperty("auth_token")
    private String authToken;

    public User() {
    }

    /**
     * Fields are read back in the order writeToParcel writes them.
     */
    protected User(Parcel in) {
        this.userId = in.readInt();
        this.email = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.nickname = in.readString();
        this.authToken = in.readString();
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * The server id, the same value as getUserId. Ignored by Jackson, which reads the id through
     * the userId field ("id" in JSON).
     */
    @JsonIgnore
    public int getId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * First and last name separated by a space. A missing part counts as empty, so a user with
     * neither gives " ".
     */
    public String getFullname() {
        return (firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the read order in User(Parcel).
        dest.writeInt(this.userId);
        dest.writeString(this.email);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.nickname);
        dest.writeString(this.authToken);
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
