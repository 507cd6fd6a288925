package version

import version.errors.*

/**
 * Outside this file the Int is hidden, so values come only from apply, make or reset, all at least
 * 0.
 */
opaque type MajorVersion = Int

/** Builds a version number, throwing the error made by `e` when `v` is below
  * `minimumValue`.
  */
inline private[version] def versionNumber[T](
    v: Int,
    minimumValue: Int,
    f: Int => T,
    e: Int => VersionError
): T =
  // Throws on failure, while makeVersionNumber returns the same error as a Left.
  if v < minimumValue then throw e(v) else f(v)

/** Builds a version number, returning the error made by `e` when `v` is below
  * `minimumValue`.
  */
inline private[version] def makeVersionNumber[T, E <: VersionError](
    v: Int,
    minimumValue: Int,
    f: Int => T,
    e: Int => E
): Either[E, T] =
  if v < minimumValue then Left(e(v)) else Right(f(v))

object MajorVersion extends VersionNumberField[MajorVersion]:
  override final val reset: MajorVersion = 0

  override inline def apply(value: Int): MajorVersion =
    versionNumber(value, 0, identity, InvalidMajorVersion(_))

  override inline def make(
      value: Int
  ): Either[InvalidMajorVersion, MajorVersion] =
    makeVersionNumber(value, 0, identity, InvalidMajorVersion(_))

  override inline def unwrap(v: MajorVersion): Int = v

  extension (v: MajorVersion)
    // From the SemVer Specification, Section 4
    //
    //     > Major version zero (0.y.z) is for initial development. Anything MAY change at any time.
    def isStable: Boolean = v != 0

opaque type MinorVersion = Int

object MinorVersion extends VersionNumberField[MinorVersion]:
  final val reset: MinorVersion = 0

  override inline def apply(value: Int): MinorVersion =
    versionNumber(value, 0, identity, InvalidMinorVersion(_))

  override inline def make(
      value: Int
  ): Either[InvalidMinorVersion, MinorVersion] =
    makeVersionNumber(value, 0, identity, InvalidMinorVersion(_))

  override inline def unwrap(v: MinorVersion): Int = v

opaque type PatchNumber = Int

object PatchNumber extends VersionNumberField[PatchNumber]:
  final val reset: PatchNumber = 0

  inline def apply(value: Int): PatchNumber =
    versionNumber(value, 0, identity, InvalidPatchNumber(_))

  inline def make(value: Int): Either[InvalidPatchNumber, PatchNumber] =
    makeVersionNumber(value, 0, identity, InvalidPatchNumber(_))

  inline def unwrap(v: PatchNumber): Int = v

opaque type PreReleaseNumber = Int

object PreReleaseNumber
    extends VersionNumberField[PreReleaseNumber]:
  /** The reset value for pre-release numbers is 1 rather than 0. */
  final val reset: PreReleaseNumber = 1

  inline def apply(value: Int): PreReleaseNumber =
    // Zero is still accepted here even though reset is 1.
    versionNumber(value, 0, identity, InvalidPreReleaseNumber(_))

  inline def make(
      value: Int
  ): Either[InvalidPreReleaseNumber, PreReleaseNumber] =
    makeVersionNumber(value, 0, identity, InvalidPreReleaseNumber(_))

  inline def unwrap(v: PreReleaseNumber): Int = v

sealed trait VersionNumberField[T]:
  def reset: T

  inline def apply(v: Int): T

  inline def make(v: Int): Either[InvalidNumericField, T]

  inline def unwrap(v: T): Int

  /**
   * At Int.MaxValue the sum wraps to a negative number, so apply throws the field's error rather
   * than returning a wrapped value.
   */
  inline def increment(v: T): T = apply(unwrap(v) + 1)

  /**
   * A sum past Int.MaxValue also wraps negative and throws.
   */
  inline def combine(v1: T, v2: T): T = apply(unwrap(v1) + unwrap(v2))

  final given CanEqual[T, T] = CanEqual.derived

  /**
   * Orders by numeric value, so 2 sorts before 10.
   */
  final inline given Ordering[T] = Ordering.by[T, Int](v => unwrap(v))
