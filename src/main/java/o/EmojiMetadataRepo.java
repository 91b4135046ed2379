/*
 * Builds an emoji lookup from metadata: create parses a ByteBuffer inside a trace section, and the
 * constructor visits every item once. For each item it writes the id as UTF-16 into emojiChars and
 * inserts the item's codepoint sequence into a trie under root. Following codepoints child by
 * child from root reaches the item whose sequence ends at a node's terminal.
 */
package o;

import android.graphics.Typeface;
import android.util.SparseArray;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class EmojiMetadataRepo {
    final char[] emojiChars;
    final MetadataBuffer metadataBuffer;
    final TrieNode root;
    final Typeface typeface;

    private EmojiMetadataRepo(Typeface typeface, MetadataBuffer metadataBuffer) {
        this.typeface = typeface;
        this.metadataBuffer = metadataBuffer;
        this.root = new TrieNode(1024);
        // Two slots per item, since a code point needs at most two UTF-16 units; item i starts at
        // index 2i.
        this.emojiChars = new char[(metadataBuffer.itemCount() << 1)];
        init(metadataBuffer);
    }

    public static EmojiMetadataRepo create(Typeface typeface, ByteBuffer byteBuffer) throws IOException {
        try {
            TraceSection.beginSection("EmojiCompat.MetadataRepo.create");
            return new EmojiMetadataRepo(typeface, MenuItemOption.readMetadata(byteBuffer));
        } finally {
            TraceSection.endSection();
        }
    }

    private void init(MetadataBuffer metadataBuffer) {
        int count = metadataBuffer.itemCount();
        for (int i = 0; i < count; i++) {
            CodepointInfo codepointInfo = new CodepointInfo(this, i);
            // Ids above U+FFFF fill 2i and 2i+1 with a surrogate pair, while a BMP id fills only
            // 2i; an invalid code point makes toChars throw IllegalArgumentException.
            Character.toChars(codepointInfo.getItem().getId(), this.emojiChars, i << 1);
            if (!(codepointInfo.getItem().getElementCount() > 0)) {
                throw new IllegalArgumentException("invalid metadata codepoint length");
            }
            this.root.insert(codepointInfo, 0, codepointInfo.getItem().getElementCount() - 1);
        }
    }

    static final class TrieNode {
        CodepointInfo terminal;
        final SparseArray<TrieNode> children;

        private TrieNode() {
            this(1);
        }

        TrieNode(int i) {
            this.children = new SparseArray<>(i);
        }

        /**
         * Iterates from start to end inclusive, finding or creating the child keyed by each
         * element's codepoint. For [A, B] it makes root→A→B and sets B's terminal, overwriting any
         * earlier item with the same sequence.
         */
        final void insert(CodepointInfo codepointInfo, int start, int end) {
            TrieNode node = this;
            while (true) {
                int codepoint = codepointInfo.getItem().getElement(start);
                SparseArray<TrieNode> sparseArray = node.children;
                TrieNode child;
                if (sparseArray == null) {
                    child = null;
                } else {
                    child = sparseArray.get(codepoint);
                }
                if (child == null) {
                    child = new TrieNode();
                    node.children.put(codepointInfo.getItem().getElement(start), child);
                }
                node = child;
                if (end <= start) {
                    node.terminal = codepointInfo;
                    return;
                }
                start++;
            }
        }
    }
}
