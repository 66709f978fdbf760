/*
 * Declares an empty class with no members, supertype or behavior.
 */
package cylatec.mevolife.com.cylatec.fragment

class SocialFragment
