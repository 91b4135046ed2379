package com.prirero.android.models.navdoc;

/**
 * The nav doc of a document screen (document_nav). The PDF viewer reads its document flags; the
 * document screen itself shows only what NavDoc holds.
 */
public class DocumentNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;
}
