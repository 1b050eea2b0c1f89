/*
 * Abstract database type whose eight abstract getters each hand out one DAO object, for posts,
 * artworks, artwork categories, sliders, the current user and users; two post and two slider DAO
 * types are exposed side by side, and every getter is declared never to return null.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.db;

import androidx.room.RoomDatabase;

import org.jetbrains.annotations.NotNull;

import unnamed.ArtworkCategoryDao;
import unnamed.ArtworkDao;
import unnamed.CurrentUserDao;
import unnamed.PostDao;
import unnamed.PostDao2;
import unnamed.SliderDao;
import unnamed.SliderDao2;
import unnamed.UserDao;

public abstract class AppDB extends RoomDatabase {

    @NotNull
    public abstract PostDao2 getPostDao2();

    @NotNull
    public abstract ArtworkDao getArtworkDao();

    @NotNull
    public abstract CurrentUserDao getCurrentUserDao();

    @NotNull
    public abstract SliderDao2 getSliderDao2();

    @NotNull
    public abstract PostDao getPostDao();

    @NotNull
    public abstract SliderDao getSliderDao();

    @NotNull
    public abstract ArtworkCategoryDao getArtworkCategoryDao();

    @NotNull
    public abstract UserDao getUserDao();
}
