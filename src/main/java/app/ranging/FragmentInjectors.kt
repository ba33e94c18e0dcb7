package app.ranging

/** The fragment component as seen by each hand-copied Hilt base of the identify screens. */
interface MemberNoticeBinding

interface CropFragmentInjector

interface ClassifyResultFragmentInjector

interface PictureRangingFragmentInjector

interface ClickableSpan2
