/*
 * Caps the UTF-8 byte length of an EditText's text. It trims characters from the end of each
 * insertion until the text fits. Only onTextChanged does any work.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Description: 限制EditText的输入长度的Watcher
 */

public class LengthLimitWatcher implements TextWatcher {

    public EditText editText;
    public int maxBytes;

    public LengthLimitWatcher(EditText editText, TextWatcher watcher, int maxBytes) {
        this.editText = editText;
        // A zero or negative limit is stored as 0, which turns the check off.
        this.maxBytes = maxBytes > 0 ? maxBytes : 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int
            after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null) {
            return;
        }
        String changeTxt = s.toString();
        int inputLength = count;
        if (inputLength > 0) {
            try {
                // The limit is strict. With maxBytes 10 and xyz typed after abcdefgh, the loop
                // tries 11 bytes, then 10, then keeps abcdefghx at 9 bytes with the cursor at 9.
                if (maxBytes > 0) {
                    while (true) {
                        // Keeps only the first inputLength of the count inserted characters and
                        // leaves the text after the insertion intact.
                        String currentText = s.toString().substring(0, start + inputLength) +
                                s.toString().substring(start + count);
                        // 超出字节上限时逐个去掉新输入的字符
                        if (currentText.getBytes("utf-8").length < maxBytes || inputLength-- <= 0) {
                            if (!currentText.equals(s.toString())) {
                                // The text is replaced only when something was cut, and the cursor
                                // goes right after the last kept character.
                                editText.setText(currentText);
                                editText.setSelection(start + inputLength);
                            }
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
