/*
 * A Function whose behavior is fixed by the int given to its constructor: kinds 0 to 8 are
 * one-step accessors or conversions on keys, fields, classes, methods and map entries, kind 9
 * parses a string with the generated grammar, and any other kind compiles the input as a regex
 * Pattern. Kind 9 packs the string's chars into a byte buffer, widening to chars or ints once a
 * char above 255 appears. It then feeds that buffer through a lexer, a token buffer and a parser,
 * and returns the root parse context.
 */
package io.opentelemetry.api.common;

import androidx.room.x;

import codepoints.CodePointContent;

import errors.ParseErrorHandler;

import grammar.GrammarContext;
import grammar.GrammarLexer;
import grammar.GrammarParser;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Pattern;

import org.antlr.v4.runtime.CodePointBuffer$Type;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.d_2;
import org.apache.commons.lang3.reflect.MethodUtils;

import simulation.LexerSimulator;
import simulation.ParserSimulator;

import tokens.ProbeBufferSample;

public final class a_2 implements Function {
  public final int a;

  public a_2(int kind) {
    this.a = kind;
  }

  @Override
  public final Object apply(Object object) {
    switch (a) {
      case 0:
        return ((AttributeKey) object).getKey();
      case 1:
        return ((Field) object).getName();
      case 2:
        return String.valueOf((Class) object);
      case 3:
        return ((Method) object).toString();
      case 4:
        return ((Class) object).getDeclaredMethods();
      case 5:
        return Arrays.stream((Method[]) object);
      case 6:
        return MethodUtils.a((java.lang.Integer) object);
      case 7:
        return (CharSequence) ((Map.Entry) object).getValue();
      case 8:
        return (CharSequence) ((Map.Entry) object).getKey();
      case 9:
        {
          // Builds a code point stream from the string and parses it with the generated grammar.
          String input = (String) object;
          // The byte buffer starts with room for exactly one byte per char, so an all-Latin-1
          // string fills it without growing.
          int sizeHint = input.length();

          x buffer = new x();
          buffer.b = CodePointBuffer$Type.BYTE;
          buffer.c = ByteBuffer.allocate(sizeHint);
          buffer.d = null;
          buffer.e = null;
          buffer.a = -1;

          // The string is copied into a heap CharBuffer and flipped so that position 0 to limit
          // covers the input; remaining is then the char count.
          CharBuffer csq = CharBuffer.allocate(input.length());
          csq.put(input);
          csq.flip();
          int remaining = csq.remaining();

          // If the active buffer lacks room for all remaining chars, its written part is flipped
          // and copied into a new buffer of size x.k(capacity + remaining). For a fresh 5-char
          // input, remaining 5 equals the byte buffer's 5 free slots, so nothing is copied.
          switch ((CodePointBuffer$Type) buffer.b) {
            case BYTE:
              if (((ByteBuffer) buffer.c).remaining() < remaining) {
                ByteBuffer larger =
                    ByteBuffer.allocate(x.k(((ByteBuffer) buffer.c).capacity() + remaining));

                ((Buffer) (ByteBuffer) buffer.c).flip();
                larger.put((ByteBuffer) buffer.c);

                buffer.c = larger;
              }
              break;
            case CHAR:
              if (((CharBuffer) buffer.d).remaining() < remaining) {
                CharBuffer larger =
                    CharBuffer.allocate(x.k(((CharBuffer) buffer.d).capacity() + remaining));

                ((Buffer) (CharBuffer) buffer.d).flip();
                larger.put((CharBuffer) buffer.d);

                buffer.d = larger;
              }
              break;
            case INT:
              if (((IntBuffer) buffer.e).remaining() < remaining) {
                IntBuffer larger =
                    IntBuffer.allocate(x.k(((IntBuffer) buffer.e).capacity() + remaining));

                ((Buffer) (IntBuffer) buffer.e).flip();
                larger.put((IntBuffer) buffer.e);

                buffer.e = larger;
              }
              break;
            default:
              break;
          }
          // The copy loop below indexes csq.array() directly, so a CharBuffer without a backing
          // array is refused.
          if (!csq.hasArray()) {
            throw new UnsupportedOperationException("TODO");
          }
          l2:
          switch ((CodePointBuffer$Type) buffer.b) {
            case BYTE:
              char[] csqarray = csq.array();
              // n and b are absolute array indexes that include arrayOffset; whenever the loop
              // stops they are turned back into buffer positions.
              int n = csq.arrayOffset() + csq.position();
              int nMax = csq.arrayOffset() + csq.limit();
              byte[] bytearray = ((ByteBuffer) buffer.c).array();
              int b = ((ByteBuffer) buffer.c).arrayOffset() + ((ByteBuffer) buffer.c).position();
              while (n < nMax) {
                char ch = csqarray[n];
                // Chars up to 255 fit in one unsigned byte; the first wider char ends this fast
                // loop and the buffer is widened.
                if (ch <= 255) {
                  bytearray[b] = (byte) (ch & 255);
                  n++;
                  b++;
                } else {
                  ((Buffer) csq).position(n - csq.arrayOffset());

                  // Positions are synced first so that csq.remaining() and the flip below see
                  // exactly what was read and written.
                  ByteBuffer byteBuffer = (ByteBuffer) buffer.c;
                  ((Buffer) byteBuffer).position(b - byteBuffer.arrayOffset());

                  // A wide char that is not a high surrogate only needs a CharBuffer, while a high
                  // surrogate begins a pair above 16 bits, so ints are used. For "aé€", 'a' and
                  // 'é' (233) go in as bytes. '€' is no surrogate, so a CharBuffer of max(2 + 1, 3
                  // / 2) = 3 receives 'a' and 'é', and the rest of csq is passed to buffer.b.
                  if (!Character.isHighSurrogate(ch)) {
                    int remaining1 = csq.remaining();

                    ((Buffer) (ByteBuffer) buffer.c).flip();
                    CharBuffer bigger =
                        CharBuffer.allocate(
                            Math.max(
                                ((ByteBuffer) buffer.c).remaining() + remaining1,
                                ((ByteBuffer) buffer.c).capacity() / 2));

                    for (; ((ByteBuffer) buffer.c).hasRemaining(); ) {
                      // & 255 undoes sign extension: byte -23 becomes char 233, i.e. 'é'.
                      bigger.put((char) (((ByteBuffer) buffer.c).get() & 255));
                    }
                    buffer.b = CodePointBuffer$Type.CHAR;
                    buffer.c = null;
                    buffer.d = bigger;
                    buffer.b(csq);
                    break l2;
                  }
                  // Sizing mirrors the char case but uses a quarter of the byte capacity, and
                  // bytes are copied as unsigned ints.
                  remaining = csq.remaining();

                  ((Buffer) (ByteBuffer) buffer.c).flip();
                  IntBuffer bigger =
                      IntBuffer.allocate(
                          Math.max(
                              ((ByteBuffer) buffer.c).remaining() + remaining,
                              ((ByteBuffer) buffer.c).capacity() / 4));

                  for (; ((ByteBuffer) buffer.c).hasRemaining(); ) {
                    bigger.put(((ByteBuffer) buffer.c).get() & 255);
                  }
                  buffer.b = CodePointBuffer$Type.INT;
                  buffer.c = null;
                  buffer.e = bigger;
                  buffer.c(csq);
                  break l2;
                }
              }
              ((Buffer) csq).position(n - csq.arrayOffset());

              // Reached only when every char fit in a byte; the final indexes are written back as
              // positions before the flip.
              ByteBuffer byteBuffer = (ByteBuffer) buffer.c;
              ((Buffer) byteBuffer).position(b - byteBuffer.arrayOffset());
              break;
            case CHAR:
              buffer.b(csq);
              break;
            case INT:
              buffer.c(csq);
              break;
            default:
              break;
          }

          // Flips whichever buffer is active so it reads from 0 up to the number of code units
          // written.
          switch ((CodePointBuffer$Type) buffer.b) {
            case BYTE:
              ((Buffer) (ByteBuffer) buffer.c).flip();
              break;
            case CHAR:
              ((Buffer) (CharBuffer) buffer.d).flip();
              break;
            case INT:
              ((Buffer) (IntBuffer) buffer.e).flip();
              break;
            default:
              break;
          }

          CodePointContent inputBuffer =
              new CodePointContent(
                  (CodePointBuffer$Type) buffer.b,
                  (ByteBuffer) buffer.c,
                  (CharBuffer) buffer.d,
                  (IntBuffer) buffer.e);

          d_2 inputSource;

          // Each branch hands d_2 inputBuffer.remaining() as the size, the active buffer's whole
          // backing array, and a tag that differs per type: 2 for bytes, 0 for chars, 1 for ints.
          switch ((CodePointBuffer$Type) buffer.b) {
            case BYTE:
              {
                inputBuffer.position();
                int size = inputBuffer.remaining();
                byte[] bytes = ((ByteBuffer) buffer.c).array();
                inputBuffer.arrayOffset();
                inputSource = new d_2(size, 2, bytes);
                break;
              }
            case CHAR:
              {
                inputBuffer.position();
                int size = inputBuffer.remaining();
                char[] chars = ((CharBuffer) buffer.d).array();
                inputBuffer.arrayOffset();
                inputSource = new d_2(size, 0, chars);
                break;
              }
            case INT:
              {
                inputBuffer.position();
                int size = inputBuffer.remaining();
                int[] ints = ((IntBuffer) buffer.e).array();
                inputBuffer.arrayOffset();
                inputSource = new d_2(size, 1, ints);
                break;
              }
            default:
              throw new UnsupportedOperationException("Not reached");
          }
          GrammarLexer lexer = new GrammarLexer(inputSource);
          // The lexer's interpreter is replaced by a LexerSimulator built on GrammarLexer's static
          // ATN, DFA table and context cache, so the same objects serve every call.
          lexer.interpreter =
              new LexerSimulator(
                  lexer,
                  GrammarLexer.ATN,
                  GrammarLexer.DECISION_TO_DFA,
                  GrammarLexer.SHARED_CONTEXT_CACHE);
          // The token buffer gets an empty list with room for 100 tokens, index -1 and the lexer
          // as its source before the parser takes it.
          ProbeBufferSample buf = new ProbeBufferSample(4);
          buf.tokens = new ArrayList(100);
          buf.index = -1;
          buf.source = lexer;
          GrammarParser parser = new GrammarParser(buf);
          parser.interpreter =
              new ParserSimulator(
                  parser,
                  GrammarParser.ATN,
                  GrammarParser.DECISION_TO_DFA,
                  GrammarParser.SHARED_CONTEXT_CACHE);
          parser.errorHandler = new ParseErrorHandler(0);
          // The root context is built from the parser's current context and state and entered as
          // rule 0, and parsing then starts at state 54 through parseContent.
          GrammarContext inputTree = new GrammarContext(parser.context, parser.state, 1);
          parser.enterRule(inputTree, 0);
          try {
            parser.enterAlternative(inputTree);
            parser.state = 54;
            parser.parseContent();
          } catch (RecognitionException e1) {
            // A RecognitionException is reported and recovered from rather than thrown, so
            // malformed input still yields a tree; exitRule in finally closes the rule even when
            // another exception escapes.
            parser.errorHandler.reportError(parser, e1);
            parser.errorHandler.recover(parser, e1);
          } finally {
            parser.exitRule();
          }

          return inputTree;
        }
      default:
        // Any kind other than 0 to 9 compiles the input as a regex; an invalid pattern throws
        // PatternSyntaxException.
        return Pattern.compile((String) object);
    }
  }
}
