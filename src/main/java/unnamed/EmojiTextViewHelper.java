package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.R;

public class EmojiTextViewHelper {
  
  public final TextView textView;
  
  public final androidx.emoji2.viewsintegration.EmojiTextViewHelper emojiHelper;
  
  /**
   * Every call delegates to one emoji2 EmojiTextViewHelper built here for this TextView, so they all act on the same view.
   */
  public EmojiTextViewHelper(TextView paramTextView) {
    this.textView = paramTextView;
    this.emojiHelper = new androidx.emoji2.viewsintegration.EmojiTextViewHelper(paramTextView, false);
  }
  
  public InputFilter[] getFilters(InputFilter[] paramArrayOfInputFilter) {
    return this.emojiHelper.getFilters(paramArrayOfInputFilter);
  }
  
  public boolean isEnabled() {
    return this.emojiHelper.isEnabled();
  }
  
  /**
   * Emoji support defaults to enabled when the style sets no emojiCompatEnabled value.
   */
  public void loadFromAttributes(AttributeSet paramAttributeSet, int paramInt) {
    boolean bool = true;
    Context context = this.textView.getContext();
    TypedArray typedArray = context.obtainStyledAttributes(paramAttributeSet, R.styleable.AppCompatTextView, paramInt, 0);
    try {
      int index = R.styleable.AppCompatTextView_emojiCompatEnabled;
      if (typedArray.hasValue(index))
        bool = typedArray.getBoolean(index, true); 
    } finally {
      // Recycled in finally, so the TypedArray is handed back even if reading it throws.
      // setEnabled runs only after the recycle.
      typedArray.recycle();
    } 
    setEnabled(bool);
  }
  
  public void setAllCaps(boolean paramBoolean) {
    this.emojiHelper.setAllCaps(paramBoolean);
  }
  
  public void setEnabled(boolean paramBoolean) {
    this.emojiHelper.setEnabled(paramBoolean);
  }
  
  public TransformationMethod wrapTransformationMethod(TransformationMethod paramTransformationMethod) {
    return this.emojiHelper.wrapTransformationMethod(paramTransformationMethod);
  }
}
