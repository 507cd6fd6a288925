package version.errors

/** An error met while building a version number. */
sealed abstract class VersionError(message: String) extends Exception(message)

/** A numeric field of a version number given a value it does not accept. */
sealed abstract class InvalidNumericField(field: String, value: Int)
    extends VersionError(s"Invalid $field: $value")

final case class InvalidMajorVersion(value: Int)
    extends InvalidNumericField("major version", value)

final case class InvalidMinorVersion(value: Int)
    extends InvalidNumericField("minor version", value)

final case class InvalidPatchNumber(value: Int)
    extends InvalidNumericField("patch number", value)

final case class InvalidPreReleaseNumber(value: Int)
    extends InvalidNumericField("pre-release number", value)
