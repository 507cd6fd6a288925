/*
 * Tests with JUnit the four numeric version fields from the version package: building by apply and
 * make, reset, increment, combine, ordering, equality and major-version stability. Errors are
 * compared by value with the expected case classes, using what thrown catches. The tests share no
 * state.
 */
import org.junit.Assert.*
import org.junit.Test
import scala.language.strictEquality
import version.*
import version.errors.*

final class VersionTest:
  /** What `body` throws, caught as an `InvalidNumericField` and seen as a `VersionError`. */
  private def thrown(body: => Any): VersionError =
    // assertThrows fails the test unless body throws an InvalidNumericField or subclass, and
    // returns the caught error, which then compares equal to a case class with the same value.
    assertThrows(classOf[InvalidNumericField], () => body)

  @Test def applyBuildsEachFieldAndThrowsItsOwnErrorBelowZero(): Unit =
    assertEquals(3, MajorVersion.unwrap(MajorVersion(3)))
    assertEquals(3, MinorVersion.unwrap(MinorVersion(3)))
    assertEquals(3, PatchNumber.unwrap(PatchNumber(3)))
    // Zero is accepted by apply here, even though the pre-release reset starts at one.
    assertEquals(0, PreReleaseNumber.unwrap(PreReleaseNumber(0)))
    assertEquals(InvalidMajorVersion(-1), thrown(MajorVersion(-1)))
    assertEquals(InvalidMinorVersion(-1), thrown(MinorVersion(-1)))
    assertEquals(InvalidPatchNumber(-1), thrown(PatchNumber(-1)))
    assertEquals(InvalidPreReleaseNumber(-1), thrown(PreReleaseNumber(-1)))

  @Test def makeGivesRightOrTheFieldsOwnErrorAsLeft(): Unit =
    assertEquals(Right(PatchNumber(3)), PatchNumber.make(3))
    assertEquals(Left(InvalidMajorVersion(-3)), MajorVersion.make(-3))
    assertEquals(Left(InvalidMinorVersion(-3)), MinorVersion.make(-3))
    assertEquals(Left(InvalidPatchNumber(-3)), PatchNumber.make(-3))
    assertEquals(Left(InvalidPreReleaseNumber(-3)), PreReleaseNumber.make(-3))

  @Test def resetStartsAtZeroAndPreReleaseAtOne(): Unit =
    assertEquals(MajorVersion(0), MajorVersion.reset)
    assertEquals(MinorVersion(0), MinorVersion.reset)
    assertEquals(PatchNumber(0), PatchNumber.reset)
    assertEquals(PreReleaseNumber(1), PreReleaseNumber.reset)

  @Test def incrementAddsOneAndThrowsAtIntMaxValue(): Unit =
    assertEquals(PatchNumber(5), PatchNumber.increment(PatchNumber(4)))
    // Int.MaxValue plus one wraps to Int.MinValue, a negative value, so the error carries
    // Int.MinValue.
    assertEquals(
      InvalidMinorVersion(Int.MinValue),
      thrown(MinorVersion.increment(MinorVersion(Int.MaxValue)))
    )

  @Test def combineAddsAndThrowsPastIntMaxValue(): Unit =
    assertEquals(PatchNumber(5), PatchNumber.combine(PatchNumber(2), PatchNumber(3)))
    // Int.MaxValue plus 1 wraps to Int.MinValue in the same way, so the sum is rejected as
    // negative.
    assertEquals(
      InvalidMajorVersion(Int.MinValue),
      thrown(MajorVersion.combine(MajorVersion(Int.MaxValue), MajorVersion(1)))
    )

  @Test def orderingIsNumericAndEqualValuesAreEqual(): Unit =
    // Numeric order puts 2 before 10, where a string order would put 10 first.
    val sorted = List(MajorVersion(10), MajorVersion(2)).sorted
    assertEquals(List(MajorVersion(2), MajorVersion(10)), sorted)
    assertTrue(MinorVersion(2) == MinorVersion(2))
    assertFalse(MinorVersion(2) == MinorVersion(10))

  @Test def onlyMajorVersionZeroIsUnstable(): Unit =
    assertFalse(MajorVersion(0).isStable)
    assertTrue(MajorVersion(1).isStable)
