/*
 * Looks up the chat fragment's list, loading layout and text field by id in the source view and
 * stores them in the fragment's fields. It also routes clicks on the send image to the fragment's
 * sendChat. bind fails on any view that is not in the layout. unbind clears the three fields.
 */
package international.softec.saaed.ui.accident;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class ChatFragment$$ViewBinder<T extends ChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rViewChat, "field 'rViewChat'");
    target.rViewChat = finder.castView(view, R.id.rViewChat, "field 'rViewChat'");
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
    target.loadingLayout = view;
    view = finder.findRequiredView(source, R.id.edtSend, "field 'edtSend'");
    target.edtSend = finder.castView(view, R.id.edtSend, "field 'edtSend'");
    view = finder.findRequiredView(source, R.id.imgSend, "method 'sendChat'");
    // The debouncing listener drops repeated rapid clicks, so one double tap does not run sendChat
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.sendChat();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listener stays on the view, and only the field references are dropped.
    target.rViewChat = null;
    target.loadingLayout = null;
    target.edtSend = null;
  }
}
