package app;

public final class UpperCaseTripletEncoder extends BaseTripletEncoder {
    @Override
    public final int getEncodingMode() {
        return 3;
    }

    // Maps CR, '*', '>', space, digits and capital letters to the values 0..39.
    @Override
    final int encodeChar(char c, StringBuilder stringBuilder) {
        if (c == '\r') {
            stringBuilder.append('\0');
        } else if (c == '*') {
            stringBuilder.append('\u0001');
        } else if (c == '>') {
            stringBuilder.append('\u0002');
        } else if (c == ' ') {
            stringBuilder.append('\u0003');
        } else if (c >= '0' && c <= '9') {
            stringBuilder.append((char) ((c - 48) + 4));
        } else if (c >= 'A' && c <= 'Z') {
            stringBuilder.append((char) ((c - 65) + 14));
        } else {
            EncodingUtils.illegalCharacter(c);
        }
        return 1;
    }

    @Override
    public final void encode(EncodingState state) {
        StringBuilder sb = new StringBuilder();
        while (true) {
            if (state.position < state.message.length() - state.charsToSkipAtEnd) {
                char charAt = state.message.charAt(state.position);
                state.position++;
                encodeChar(charAt, sb);
                if (sb.length() % 3 == 0) {
                    writeTriplet(state, sb);
                    // leave this mode as soon as the look-ahead picks another one
                    int nextMode = EncodingUtils.lookAhead(state.message, state.position, 3);
                    if (nextMode != 3) {
                        state.nextMode = nextMode;
                        break;
                    }
                } else {
                    continue;
                }
            } else {
                break;
            }
        }
        handleEnd(state, sb);
    }

    @Override
    final void handleEnd(EncodingState state, StringBuilder stringBuilder) {
        state.updateSymbolInfo(state.codewords.length());
        int capacity = state.symbolInfo.dataCapacity;
        int length = state.codewords.length();
        int remaining = stringBuilder.length();
        if (remaining == 2) {
            state.codewords.append('\u00fe');
            state.position -= 2;
        } else if (remaining == 1) {
            state.position--;
            if (capacity - length > 1) {
                state.codewords.append('\u00fe');
            }
        } else {
            return;
        }
        state.nextMode = 0;
    }
}
