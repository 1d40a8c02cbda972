/*
 * The two kinds of verification: a web view or an image captcha.
 */
package com.tortaza.easybangumi4.sourcelab

enum class LabVerificationType {
    WEB_VIEW,
    IMAGE_CAPTCHA,
}
