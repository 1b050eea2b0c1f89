/*
 * Binds a layout whose root is itself a PostSquareImageView, so rootView and postImage are the
 * same object. inflate creates the view detached, optionally adds it to the parent, then passes it
 * to bind, which casts it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorratro.coloringbook.sheets.pages.mandala.views.PostSquareImageView;

import java.util.Objects;

public final class PostSquareItemBinding {

  public final PostSquareImageView rootView;

  public final PostSquareImageView postImage;

  public PostSquareItemBinding(PostSquareImageView rootView, PostSquareImageView postImage) {
    this.rootView = rootView;
    this.postImage = postImage;
  }

  public PostSquareImageView getPostImage() {
    // Returning rootView yields postImage too, since bind passes one view for both.
    return this.rootView;
  }

  public static PostSquareItemBinding bind(View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // A root that is not a PostSquareImageView throws ClassCastException here.
    PostSquareImageView imageView = (PostSquareImageView) rootView;
    return new PostSquareItemBinding(imageView, imageView);
  }

  public static PostSquareItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root itself rather than the parent,
    // which is what bind needs. A null parent with attachToParent true throws when addView is
    // called.
    View rootView = inflater.inflate(2131558485, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }

    return bind(rootView);
  }
}
