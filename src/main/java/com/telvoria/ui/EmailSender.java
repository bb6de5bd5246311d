/*
 * Builds a mailto URI from a recipient list, subject and body, and hands an ACTION_SENDTO intent
 * to the system chooser, where the user picks a mail app.
 */
package com.telvoria.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.telvoria.math.StringUtils;

public class EmailSender {
  private String[] recipients;
  Context context;
  private String subject = "", body = "";
  public final int maxSize = 300 * 1024 * 1024;
  public EmailSender(String[] recipients, Context context, String subject, String body) {
    this.recipients = recipients;
    this.context = context;
    this.body = body;
    this.subject = subject;
  }
  public void sendEmail() {
    // A null or empty list sends nothing and starts no activity.
    if (recipients == null || recipients.length == 0) 
      return;
    Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
    StringBuffer uriBuffer = new StringBuffer();
    uriBuffer.append("mailto:");
    for (int i = 0; i < recipients.length; i++) {
      // Recipients are joined with semicolons and appended without encoding, e.g. two entries give
      // mailto:first;second followed by the query.
      if (i != 0)
        uriBuffer.append(";");
      uriBuffer.append(recipients[i]);
    }
    // A null subject or body becomes empty text; both are percent-encoded.
    uriBuffer.append("?subject="+Uri.encode(StringUtils.nullToEmpty(subject)));
    uriBuffer.append("&body="+Uri.encode(StringUtils.nullToEmpty(body)));
    mailIntent.setData(Uri.parse(uriBuffer.toString()));
    context.startActivity(Intent.createChooser(mailIntent, "Choose an Email client :"));
  }
}
