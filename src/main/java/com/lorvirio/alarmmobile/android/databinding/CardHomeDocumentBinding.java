/*
 * Binds a ConstraintLayout root to ten child views whose names group them into documents, expired
 * and upload parts: text views, images, two inner ConstraintLayouts and a LinearLayout. bind looks
 * them up one at a time in field order, and the private constructor receives them in that same
 * order, so every field of a built binding is set. The first id that cannot be found stops the
 * process with a NullPointerException naming it, and a partly filled binding is never returned.
 */
package com.lorvirio.alarmmobile.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvirio.alarmmobile.android.R;
import com.lorvirio.alarmmobile.commonui.view.AlarmTextView;

public final class CardHomeDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmTextView cardHomeDocDocumentsCount;

  @NonNull
  public final ImageView cardHomeDocDocumentsImg;

  /**
   * Both ...Layout fields are typed ConstraintLayout, so the views with these ids must be
   * ConstraintLayouts, or the assignment after the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cardHomeDocDocumentsLayout;

  @NonNull
  public final AlarmTextView cardHomeDocDocumentsTitle;

  @NonNull
  public final AlarmTextView cardHomeDocExpiredCount;

  @NonNull
  public final ImageView cardHomeDocExpiredImg;

  @NonNull
  public final ConstraintLayout cardHomeDocExpiredLayout;

  @NonNull
  public final ImageView cardHomeDocUploadImg;

  @NonNull
  public final AlarmTextView cardHomeDocUploadText;

  /**
   * This is the only child exposed as a LinearLayout; the other nine are ImageView, AlarmTextView
   * or ConstraintLayout.
   */
  @NonNull
  public final LinearLayout cardHomeDocumentUploadBox;

  /**
   * Parameters arrive in the order bind resolves them. Swapping two of the same type, such as the
   * two count text views, would still compile but would wire the wrong views to the fields.
   */
  private CardHomeDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmTextView cardHomeDocDocumentsCount, @NonNull ImageView cardHomeDocDocumentsImg,
      @NonNull ConstraintLayout cardHomeDocDocumentsLayout,
      @NonNull AlarmTextView cardHomeDocDocumentsTitle,
      @NonNull AlarmTextView cardHomeDocExpiredCount, @NonNull ImageView cardHomeDocExpiredImg,
      @NonNull ConstraintLayout cardHomeDocExpiredLayout, @NonNull ImageView cardHomeDocUploadImg,
      @NonNull AlarmTextView cardHomeDocUploadText,
      @NonNull LinearLayout cardHomeDocumentUploadBox) {
    this.rootView = rootView;
    this.cardHomeDocDocumentsCount = cardHomeDocDocumentsCount;
    this.cardHomeDocDocumentsImg = cardHomeDocDocumentsImg;
    this.cardHomeDocDocumentsLayout = cardHomeDocDocumentsLayout;
    this.cardHomeDocDocumentsTitle = cardHomeDocDocumentsTitle;
    this.cardHomeDocExpiredCount = cardHomeDocExpiredCount;
    this.cardHomeDocExpiredImg = cardHomeDocExpiredImg;
    this.cardHomeDocExpiredLayout = cardHomeDocExpiredLayout;
    this.cardHomeDocUploadImg = cardHomeDocUploadImg;
    this.cardHomeDocUploadText = cardHomeDocUploadText;
    this.cardHomeDocumentUploadBox = cardHomeDocumentUploadBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHomeDocumentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is reassigned before each of the ten lookups. For example, if the first six succeed and
    // card_home_doc_expired_layout is missing, the break leaves id at that value, the message
    // names it, and the three upload views are never searched.
    missingId: {
      id = R.id.card_home_doc_documents_count;
      AlarmTextView cardHomeDocDocumentsCount = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeDocDocumentsCount == null) {
        break missingId;
      }

      id = R.id.card_home_doc_documents_img;
      ImageView cardHomeDocDocumentsImg = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeDocDocumentsImg == null) {
        break missingId;
      }

      id = R.id.card_home_doc_documents_layout;
      ConstraintLayout cardHomeDocDocumentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeDocDocumentsLayout == null) {
        break missingId;
      }

      id = R.id.card_home_doc_documents_title;
      AlarmTextView cardHomeDocDocumentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeDocDocumentsTitle == null) {
        break missingId;
      }

      id = R.id.card_home_doc_expired_count;
      AlarmTextView cardHomeDocExpiredCount = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeDocExpiredCount == null) {
        break missingId;
      }

      id = R.id.card_home_doc_expired_img;
      ImageView cardHomeDocExpiredImg = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeDocExpiredImg == null) {
        break missingId;
      }

      id = R.id.card_home_doc_expired_layout;
      ConstraintLayout cardHomeDocExpiredLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeDocExpiredLayout == null) {
        break missingId;
      }

      id = R.id.card_home_doc_upload_img;
      ImageView cardHomeDocUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeDocUploadImg == null) {
        break missingId;
      }

      id = R.id.card_home_doc_upload_text;
      AlarmTextView cardHomeDocUploadText = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeDocUploadText == null) {
        break missingId;
      }

      // The upload box is looked up last, so its absence is reported only when all nine earlier
      // views exist.
      id = R.id.card_home_document_upload_box;
      LinearLayout cardHomeDocumentUploadBox = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeDocumentUploadBox == null) {
        break missingId;
      }

      // All ten references are non-null here, and the root cast is the last step that can fail.
      return new CardHomeDocumentBinding((ConstraintLayout) rootView, cardHomeDocDocumentsCount,
          cardHomeDocDocumentsImg, cardHomeDocDocumentsLayout, cardHomeDocDocumentsTitle,
          cardHomeDocExpiredCount, cardHomeDocExpiredImg, cardHomeDocExpiredLayout,
          cardHomeDocUploadImg, cardHomeDocUploadText, cardHomeDocumentUploadBox);
    }
    // This runs only after a break; it converts the id kept in id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
