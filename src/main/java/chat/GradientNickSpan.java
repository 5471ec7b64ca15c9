/*
 * Paints a nickname with a horizontal linear gradient built from color strings. updateDrawState
 * parses the colors, makes the gradient as wide as the padding plus the measured nickname, and
 * sets it as the paint's shader. An unparsable color leaves the paint unchanged.
 */
package chat;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import java.util.ArrayList;
import java.util.List;

import app.util5.CollectionUtils;
import app.util5.StringUtils;

 public class GradientNickSpan extends CharacterStyle implements UpdateAppearance {
     public List<String> colors;
     public int paddingWidth;
     public String nickname;

     public GradientNickSpan(List<String> colors, String nickname, int paddingWidth) {
         this.colors = colors;
         this.paddingWidth = paddingWidth;
         this.nickname = nickname;
     }

     @Override
     public void updateDrawState(TextPaint p) {
         if (!CollectionUtils.isEmpty(colors)) {
             try {
                 List<String> colorArrays = new ArrayList<>(colors);
                 // a gradient needs at least two colors
                 if(colors.size() < 2){
                     // A single color is duplicated, e.g. ["#FF0000"] becomes two reds, which
                     // gives a solid fill.
                     colorArrays.add(colors.get(0));
                 }
                 int[] intArray = new int[colorArrays.size()];
                 for (int i = 0; i < colorArrays.size(); i++) {
                     intArray[i] = Color.parseColor(colorArrays.get(i));
                 }
                 float startX = 0;
                 // paddingWidth is the leading margin passed by MessageFormatter, e.g. padding 40
                 // plus a 100 px name gives a 140 px gradient.
                 float width = StringUtils.isEmpty(nickname)? paddingWidth :paddingWidth + p.measureText(nickname);
                 // Color stops are spaced evenly because positions are null, and CLAMP keeps the
                 // last color past width.
                 Shader shader = new LinearGradient(startX, p.descent() - p.ascent(), width
                         , 0, intArray, null, Shader.TileMode.CLAMP);
                 p.setShader(shader);
             } catch (IllegalArgumentException e){
             }
         }
     }
 }
